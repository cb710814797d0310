/*
 * Supplies RewardPresenter objects to Dagger through PresenterInjectionModule.INSTANCE. get()
 * forwards to the static provider method, and create() returns the one stateless factory kept in
 * InstanceHolder.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.RewardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideRewardPresenterFactory implements Factory<RewardPresenter> {
  @Override
  public RewardPresenter get() {
    return provideRewardPresenter();
  }

  public static PresenterInjectionModule_ProvideRewardPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RewardPresenter provideRewardPresenter() {
    // A null return from the module becomes an exception instead of a null presenter.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideRewardPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded, and shared by all callers.
     */
    static final PresenterInjectionModule_ProvideRewardPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideRewardPresenterFactory();
  }
}
