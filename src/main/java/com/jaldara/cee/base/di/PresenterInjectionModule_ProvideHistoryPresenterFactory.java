/*
 * Supplies HistoryPresenter objects to Dagger through PresenterInjectionModule.INSTANCE. get()
 * forwards to the static provider method, and create() returns one stateless factory from
 * InstanceHolder.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.HistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideHistoryPresenterFactory implements Factory<HistoryPresenter> {
  @Override
  public HistoryPresenter get() {
    return provideHistoryPresenter();
  }

  public static PresenterInjectionModule_ProvideHistoryPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryPresenter provideHistoryPresenter() {
    // checkNotNullFromProvides throws if the module returns null, so injection never receives
    // null.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideHistoryPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Loaded once, on first use by create(), then shared.
     */
    static final PresenterInjectionModule_ProvideHistoryPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideHistoryPresenterFactory();
  }
}
