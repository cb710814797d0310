/*
 * Supplies CardViewsPresenter objects to Dagger by calling the PresenterInjectionModule singleton.
 * get() and the static provideCardViewsPresenter share that path, and create() returns one shared,
 * stateless factory.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.CardViewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideCardViewsPresenterFactory implements Factory<CardViewsPresenter> {
  @Override
  public CardViewsPresenter get() {
    return provideCardViewsPresenter();
  }

  public static PresenterInjectionModule_ProvideCardViewsPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardViewsPresenter provideCardViewsPresenter() {
    // If the module method returns null, checkNotNullFromProvides throws instead of letting null
    // be injected.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideCardViewsPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded by create(), then reused.
     */
    static final PresenterInjectionModule_ProvideCardViewsPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideCardViewsPresenterFactory();
  }
}
