/*
 * Hands RewardsPresenter objects to the dependency graph by passing each get() on to
 * PresenterInjectionModule.INSTANCE; checkNotNullFromProvides throws if the module returns null.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.RewardsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideRewardsPresenterFactory implements Factory<RewardsPresenter> {
  @Override
  public RewardsPresenter get() {
    return provideRewardsPresenter();
  }

  /**
   * Returns the one shared instance, which the holder's class initialisation builds lazily and
   * thread-safely on the first call.
   */
  public static PresenterInjectionModule_ProvideRewardsPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RewardsPresenter provideRewardsPresenter() {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideRewardsPresenter());
  }

  private static final class InstanceHolder {
    static final PresenterInjectionModule_ProvideRewardsPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideRewardsPresenterFactory();
  }
}
