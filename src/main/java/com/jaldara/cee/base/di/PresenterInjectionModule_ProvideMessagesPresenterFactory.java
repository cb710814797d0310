/*
 * Supplies MessagesPresenter objects to Dagger by calling PresenterInjectionModule.INSTANCE. get()
 * and the static provideMessagesPresenter share one path, and create() returns a single stateless
 * factory.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.MessagesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideMessagesPresenterFactory implements Factory<MessagesPresenter> {
  @Override
  public MessagesPresenter get() {
    return provideMessagesPresenter();
  }

  public static PresenterInjectionModule_ProvideMessagesPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessagesPresenter provideMessagesPresenter() {
    // checkNotNullFromProvides throws if the module returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideMessagesPresenter());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once through InstanceHolder loading and shared afterwards.
     */
    static final PresenterInjectionModule_ProvideMessagesPresenterFactory INSTANCE = new PresenterInjectionModule_ProvideMessagesPresenterFactory();
  }
}
