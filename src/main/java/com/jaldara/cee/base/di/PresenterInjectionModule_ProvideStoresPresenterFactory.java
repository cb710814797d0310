/*
 * Supplies StoresPresenter objects: each get() goes through provideStoresPresenter() to
 * PresenterInjectionModule.INSTANCE, and a null from the module fails at once.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.StoresPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideStoresPresenterFactory implements Factory<StoresPresenter> {
  @Override
  public StoresPresenter get() {
    return provideStoresPresenter();
  }

  public static PresenterInjectionModule_ProvideStoresPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoresPresenter provideStoresPresenter() {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideStoresPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first create() call, because the holder class is only loaded then.
     */
    static final PresenterInjectionModule_ProvideStoresPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideStoresPresenterFactory();
  }
}
