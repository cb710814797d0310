/*
 * Supplies MaintenancePresenter objects to Dagger by delegating to
 * PresenterInjectionModule.INSTANCE. get() and the static provideMaintenancePresenter share that
 * path, and create() returns one stateless factory from InstanceHolder.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.MaintenancePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideMaintenancePresenterFactory implements Factory<MaintenancePresenter> {
  @Override
  public MaintenancePresenter get() {
    return provideMaintenancePresenter();
  }

  public static PresenterInjectionModule_ProvideMaintenancePresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaintenancePresenter provideMaintenancePresenter() {
    // checkNotNullFromProvides throws when the module returns null, so callers always receive a
    // presenter.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideMaintenancePresenter());
  }

  private static final class InstanceHolder {
    /**
     * Class loading creates this once, and every create() returns it.
     */
    static final PresenterInjectionModule_ProvideMaintenancePresenterFactory INSTANCE = new PresenterInjectionModule_ProvideMaintenancePresenterFactory();
  }
}
