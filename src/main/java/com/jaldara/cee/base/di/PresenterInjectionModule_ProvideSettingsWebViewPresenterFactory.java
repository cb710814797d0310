/*
 * Supplies SettingsWebViewPresenter objects by asking PresenterInjectionModule.INSTANCE on every
 * get(), so nothing is cached here; a null from the module makes checkNotNullFromProvides throw.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.SettingsWebViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideSettingsWebViewPresenterFactory implements Factory<SettingsWebViewPresenter> {
  @Override
  public SettingsWebViewPresenter get() {
    return provideSettingsWebViewPresenter();
  }

  public static PresenterInjectionModule_ProvideSettingsWebViewPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsWebViewPresenter provideSettingsWebViewPresenter() {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideSettingsWebViewPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Built when create() first touches InstanceHolder; the JVM's class initialisation makes this
     * happen exactly once, even across threads.
     */
    static final PresenterInjectionModule_ProvideSettingsWebViewPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideSettingsWebViewPresenterFactory();
  }
}
