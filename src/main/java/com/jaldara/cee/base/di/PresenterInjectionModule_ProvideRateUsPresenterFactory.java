/*
 * Supplies RateUsPresenter objects to Dagger through PresenterInjectionModule.INSTANCE. get()
 * forwards to the static provider method, and create() returns the one stateless factory in
 * InstanceHolder.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.RateUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideRateUsPresenterFactory implements Factory<RateUsPresenter> {
  @Override
  public RateUsPresenter get() {
    return provideRateUsPresenter();
  }

  public static PresenterInjectionModule_ProvideRateUsPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RateUsPresenter provideRateUsPresenter() {
    // A null from the module method makes this throw rather than inject null.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideRateUsPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily on the first create() call, then reused.
     */
    static final PresenterInjectionModule_ProvideRateUsPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideRateUsPresenterFactory();
  }
}
