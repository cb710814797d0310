/*
 * Builds LoginPresenter objects for Dagger from a Context and a OneTrustManager. get() fetches one
 * value from each provider and passes both to
 * PresenterInjectionModule.INSTANCE.provideLoginPresenter, whose result must not be null. create()
 * wraps the given providers in a new factory on every call, because this factory holds per-graph
 * state.
 */
package com.jaldara.cee.base.di;

import android.content.Context;

import com.jaldara.cee.onetrust.OneTrustManager;
import com.jaldara.cee.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterInjectionModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Providers are stored unresolved, so their values are requested only inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<OneTrustManager> oneTrustManagerProvider;

  private PresenterInjectionModule_ProvideLoginPresenterFactory(Provider<Context> contextProvider,
      Provider<OneTrustManager> oneTrustManagerProvider) {
    this.contextProvider = contextProvider;
    this.oneTrustManagerProvider = oneTrustManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // The context is fetched before the OneTrustManager; if either provider throws, the module
    // method is never reached.
    return provideLoginPresenter(contextProvider.get(), oneTrustManagerProvider.get());
  }

  public static PresenterInjectionModule_ProvideLoginPresenterFactory create(
      Provider<Context> contextProvider, Provider<OneTrustManager> oneTrustManagerProvider) {
    return new PresenterInjectionModule_ProvideLoginPresenterFactory(contextProvider, oneTrustManagerProvider);
  }

  public static LoginPresenter provideLoginPresenter(Context context, OneTrustManager oneTrustManager) {
    // A null return from the module becomes an exception instead of a null injection.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideLoginPresenter(context, oneTrustManager));
  }
}
