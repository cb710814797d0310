/*
 * Supplies RegisterPresenter objects to Dagger by delegating to PresenterInjectionModule.INSTANCE.
 * get() and the static provideRegisterPresenter share one path, and create() returns a single
 * shared factory.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.RegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideRegisterPresenterFactory implements Factory<RegisterPresenter> {
  @Override
  public RegisterPresenter get() {
    return provideRegisterPresenter();
  }

  public static PresenterInjectionModule_ProvideRegisterPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegisterPresenter provideRegisterPresenter() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideRegisterPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Class initialization creates this once, and every create() sees it.
     */
    static final PresenterInjectionModule_ProvideRegisterPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideRegisterPresenterFactory();
  }
}
