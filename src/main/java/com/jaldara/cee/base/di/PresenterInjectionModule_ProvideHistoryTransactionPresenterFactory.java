/*
 * Supplies HistoryTransactionPresenter objects to Dagger by delegating to
 * PresenterInjectionModule.INSTANCE. get() and the static provideHistoryTransactionPresenter take
 * the same route, and create() hands out a single shared factory because it keeps no state.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.HistoryTransactionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideHistoryTransactionPresenterFactory implements Factory<HistoryTransactionPresenter> {
  @Override
  public HistoryTransactionPresenter get() {
    return provideHistoryTransactionPresenter();
  }

  public static PresenterInjectionModule_ProvideHistoryTransactionPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryTransactionPresenter provideHistoryTransactionPresenter() {
    // A null from the module method is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideHistoryTransactionPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded by create(), then reused for every call.
     */
    static final PresenterInjectionModule_ProvideHistoryTransactionPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideHistoryTransactionPresenterFactory();
  }
}
