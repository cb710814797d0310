/*
 * Provides UserEditAccountPresenter objects to the dependency graph by asking
 * PresenterInjectionModule.INSTANCE on each get(). No result is cached here, and a null from the
 * module makes checkNotNullFromProvides throw.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.UserEditAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideUserEditAccountPresenterFactory implements Factory<UserEditAccountPresenter> {
  @Override
  public UserEditAccountPresenter get() {
    return provideUserEditAccountPresenter();
  }

  /**
   * Hands out one shared factory, which the holder's class initialisation builds lazily and only
   * once.
   */
  public static PresenterInjectionModule_ProvideUserEditAccountPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserEditAccountPresenter provideUserEditAccountPresenter() {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideUserEditAccountPresenter());
  }

  private static final class InstanceHolder {
    static final PresenterInjectionModule_ProvideUserEditAccountPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideUserEditAccountPresenterFactory();
  }
}
