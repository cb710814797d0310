/*
 * Provides SlidePresenter objects by forwarding each get() to the static provideSlidePresenter(),
 * which calls the shared module and refuses a null result.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.SlidePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideSlidePresenterFactory implements Factory<SlidePresenter> {
  @Override
  public SlidePresenter get() {
    return provideSlidePresenter();
  }

  /**
   * Always returns the same instance: the factory has no fields, and the holder creates it once on
   * first use.
   */
  public static PresenterInjectionModule_ProvideSlidePresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SlidePresenter provideSlidePresenter() {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideSlidePresenter());
  }

  private static final class InstanceHolder {
    static final PresenterInjectionModule_ProvideSlidePresenterFactory INSTANCE = new PresenterInjectionModule_ProvideSlidePresenterFactory();
  }
}
