/*
 * Supplies ChangePasswordPresenter objects to Dagger through PresenterInjectionModule.INSTANCE.
 * get() forwards to the static provider method, and create() always returns the same stateless
 * factory held in InstanceHolder.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.ChangePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
  @Override
  public ChangePasswordPresenter get() {
    return provideChangePasswordPresenter();
  }

  public static PresenterInjectionModule_ProvideChangePasswordPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChangePasswordPresenter provideChangePasswordPresenter() {
    // checkNotNullFromProvides throws if the module returns null, so no null presenter reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideChangePasswordPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Class initialization runs once, so every create() call sees this one instance.
     */
    static final PresenterInjectionModule_ProvideChangePasswordPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideChangePasswordPresenterFactory();
  }
}
