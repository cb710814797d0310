/*
 * Supplies ForgotPasswordPresenter objects to Dagger by calling PresenterInjectionModule.INSTANCE.
 * get() and the static provideForgotPasswordPresenter share one path, and create() returns a
 * single shared factory since it has no fields.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.ForgotPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  @Override
  public ForgotPasswordPresenter get() {
    return provideForgotPasswordPresenter();
  }

  public static PresenterInjectionModule_ProvideForgotPasswordPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForgotPasswordPresenter provideForgotPasswordPresenter() {
    // A null result from the module method makes this throw instead of injecting null.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideForgotPasswordPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call through class loading, then reused.
     */
    static final PresenterInjectionModule_ProvideForgotPasswordPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideForgotPasswordPresenterFactory();
  }
}
