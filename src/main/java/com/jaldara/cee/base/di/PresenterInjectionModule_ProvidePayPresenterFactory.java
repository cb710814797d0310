/*
 * Builds PayPresenter objects for Dagger from a Context. get() fetches the context from its
 * provider and passes it to PresenterInjectionModule.INSTANCE.providePayPresenter. create() makes
 * a new factory around each provider it is given, because the factory holds that provider.
 */
package com.jaldara.cee.base.di;

import android.content.Context;

import com.jaldara.cee.presenter.PayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterInjectionModule_ProvidePayPresenterFactory implements Factory<PayPresenter> {
  /**
   * Kept unresolved so the Context is requested only when a presenter is built.
   */
  private final Provider<Context> contextProvider;

  private PresenterInjectionModule_ProvidePayPresenterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PayPresenter get() {
    // The provider is asked again on every call, so each presenter gets whatever Context it
    // returns at that moment.
    return providePayPresenter(contextProvider.get());
  }

  public static PresenterInjectionModule_ProvidePayPresenterFactory create(
      Provider<Context> contextProvider) {
    return new PresenterInjectionModule_ProvidePayPresenterFactory(contextProvider);
  }

  public static PayPresenter providePayPresenter(Context context) {
    // If the module returns null, checkNotNullFromProvides throws instead of letting null be
    // injected.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.providePayPresenter(context));
  }
}
