/*
 * Supplies MessagePresenter objects to Dagger through PresenterInjectionModule.INSTANCE. get()
 * forwards to the static provider method, and create() hands out the one shared factory held in
 * InstanceHolder.
 */
package com.jaldara.cee.base.di;

import com.jaldara.cee.presenter.MessagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterInjectionModule_ProvideMessagePresenterFactory implements Factory<MessagePresenter> {
  @Override
  public MessagePresenter get() {
    return provideMessagePresenter();
  }

  public static PresenterInjectionModule_ProvideMessagePresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessagePresenter provideMessagePresenter() {
    // A null from the module method is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideMessagePresenter());
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create() call and reused after that.
     */
    static final PresenterInjectionModule_ProvideMessagePresenterFactory INSTANCE = new PresenterInjectionModule_ProvideMessagePresenterFactory();
  }
}
