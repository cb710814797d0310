/*
 * Provides StoresListPresenter objects by passing every get() on to the shared
 * PresenterInjectionModule; checkNotNullFromProvides throws if the module returns null. The
 * factory keeps no state of its own.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.StoresListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideStoresListPresenterFactory implements Factory<StoresListPresenter> {
  @Override
  public StoresListPresenter get() {
    return provideStoresListPresenter();
  }

  /**
   * Returns the lazily built single instance held in InstanceHolder.
   */
  public static PresenterInjectionModule_ProvideStoresListPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoresListPresenter provideStoresListPresenter() {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideStoresListPresenter());
  }

  private static final class InstanceHolder {
    static final PresenterInjectionModule_ProvideStoresListPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideStoresListPresenterFactory();
  }
}
