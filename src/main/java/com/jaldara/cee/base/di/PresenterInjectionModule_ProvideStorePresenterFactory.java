/*
 * Supplies StorePresenter objects to the dependency graph; get() forwards to
 * provideStorePresenter(), which asks PresenterInjectionModule.INSTANCE for a value on each call
 * and throws on null.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.StorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideStorePresenterFactory implements Factory<StorePresenter> {
  @Override
  public StorePresenter get() {
    return provideStorePresenter();
  }

  public static PresenterInjectionModule_ProvideStorePresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StorePresenter provideStorePresenter() {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideStorePresenter());
  }

  private static final class InstanceHolder {
    /**
     * One shared instance with no state, built lazily when create() first loads this holder.
     */
    static final PresenterInjectionModule_ProvideStorePresenterFactory INSTANCE = new PresenterInjectionModule_ProvideStorePresenterFactory();
  }
}
