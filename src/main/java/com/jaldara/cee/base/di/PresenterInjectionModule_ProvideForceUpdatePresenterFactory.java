/*
 * Supplies ForceUpdatePresenter objects to Dagger through PresenterInjectionModule.INSTANCE. get()
 * forwards to the static provider method, and create() returns the one stateless factory kept in
 * InstanceHolder.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.ForceUpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideForceUpdatePresenterFactory implements Factory<ForceUpdatePresenter> {
  @Override
  public ForceUpdatePresenter get() {
    return provideForceUpdatePresenter();
  }

  public static PresenterInjectionModule_ProvideForceUpdatePresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForceUpdatePresenter provideForceUpdatePresenter() {
    // checkNotNullFromProvides throws when the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideForceUpdatePresenter());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first touched, and shared afterwards.
     */
    static final PresenterInjectionModule_ProvideForceUpdatePresenterFactory INSTANCE = new PresenterInjectionModule_ProvideForceUpdatePresenterFactory();
  }
}
