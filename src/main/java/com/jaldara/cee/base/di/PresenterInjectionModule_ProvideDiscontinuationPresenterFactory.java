/*
 * Supplies DiscontinuationPresenter objects to Dagger by delegating to
 * PresenterInjectionModule.INSTANCE. get() and the static provideDiscontinuationPresenter follow
 * the same path, and create() shares a single factory because it holds no state.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.DiscontinuationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideDiscontinuationPresenterFactory implements Factory<DiscontinuationPresenter> {
  @Override
  public DiscontinuationPresenter get() {
    return provideDiscontinuationPresenter();
  }

  public static PresenterInjectionModule_ProvideDiscontinuationPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscontinuationPresenter provideDiscontinuationPresenter() {
    // A null from the module method becomes an exception here rather than a null presenter.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideDiscontinuationPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create() call and reused for all later ones.
     */
    static final PresenterInjectionModule_ProvideDiscontinuationPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideDiscontinuationPresenterFactory();
  }
}
