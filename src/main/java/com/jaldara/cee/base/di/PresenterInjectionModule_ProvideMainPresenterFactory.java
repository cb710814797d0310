/*
 * Supplies MainPresenter objects to Dagger through PresenterInjectionModule.INSTANCE. get()
 * forwards to the static provider method, and create() returns a single shared factory since it
 * has no fields.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  @Override
  public MainPresenter get() {
    return provideMainPresenter();
  }

  public static PresenterInjectionModule_ProvideMainPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainPresenter provideMainPresenter() {
    // A null from the module method makes this throw rather than inject null.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideMainPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily when InstanceHolder is first loaded.
     */
    static final PresenterInjectionModule_ProvideMainPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideMainPresenterFactory();
  }
}
