/*
 * Supplies RewardsCupPresenter objects to the dependency graph: get() and the static
 * provideRewardsCupPresenter() both ask the shared PresenterInjectionModule for a value on every
 * call and throw if it returns null.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.RewardsCupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideRewardsCupPresenterFactory implements Factory<RewardsCupPresenter> {
  @Override
  public RewardsCupPresenter get() {
    return provideRewardsCupPresenter();
  }

  public static PresenterInjectionModule_ProvideRewardsCupPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RewardsCupPresenter provideRewardsCupPresenter() {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideRewardsCupPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first loads this holder class, so every caller shares one
     * factory that has no state.
     */
    static final PresenterInjectionModule_ProvideRewardsCupPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideRewardsCupPresenterFactory();
  }
}
