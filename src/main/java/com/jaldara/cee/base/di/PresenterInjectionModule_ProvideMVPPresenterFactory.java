/*
 * Supplies the generic MVPPresenter<MVPViewContract> binding to Dagger by calling
 * PresenterInjectionModule.INSTANCE. get() forwards to the static provideMVPPresenter, and
 * create() returns the one stateless factory held in InstanceHolder.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.base.MVPPresenter;
import com.jaldara.cee.base.MVPViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideMVPPresenterFactory implements Factory<MVPPresenter<MVPViewContract>> {
  @Override
  public MVPPresenter<MVPViewContract> get() {
    return provideMVPPresenter();
  }

  public static PresenterInjectionModule_ProvideMVPPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MVPPresenter<MVPViewContract> provideMVPPresenter() {
    // checkNotNullFromProvides throws if the module returns null, so this binding never yields
    // null.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideMVPPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, on the first create() call, then shared.
     */
    static final PresenterInjectionModule_ProvideMVPPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideMVPPresenterFactory();
  }
}
