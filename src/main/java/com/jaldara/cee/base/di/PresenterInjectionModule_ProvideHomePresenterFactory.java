/*
 * Builds HomePresenter objects for Dagger from a Context and a OneTrustManager. Each get() pulls
 * both values from their providers and passes them to
 * PresenterInjectionModule.INSTANCE.provideHomePresenter. Unlike the factories with no
 * dependencies, each create() call returns a new factory bound to the given providers. The static
 * provideHomePresenter lets a caller pass ready values and skip the providers.
 */
package com.jaldara.cee.base.di;

import android.content.Context;

import com.jaldara.cee.onetrust.OneTrustManager;
import com.jaldara.cee.presenter.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterInjectionModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  /**
   * Held rather than resolved, so a Context is fetched only when a presenter is actually built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OneTrustManager> oneTrustManagerProvider;

  private PresenterInjectionModule_ProvideHomePresenterFactory(Provider<Context> contextProvider,
      Provider<OneTrustManager> oneTrustManagerProvider) {
    this.contextProvider = contextProvider;
    this.oneTrustManagerProvider = oneTrustManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Both providers are asked on every call, context first, so each presenter gets whatever
    // instances they return at that moment.
    return provideHomePresenter(contextProvider.get(), oneTrustManagerProvider.get());
  }

  public static PresenterInjectionModule_ProvideHomePresenterFactory create(
      Provider<Context> contextProvider, Provider<OneTrustManager> oneTrustManagerProvider) {
    return new PresenterInjectionModule_ProvideHomePresenterFactory(contextProvider, oneTrustManagerProvider);
  }

  public static HomePresenter provideHomePresenter(Context context, OneTrustManager oneTrustManager) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideHomePresenter(context, oneTrustManager));
  }
}
