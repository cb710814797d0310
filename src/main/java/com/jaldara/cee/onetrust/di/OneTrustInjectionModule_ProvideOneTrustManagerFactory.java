/*
 * Supplies OneTrustManager objects through Dagger by passing the Context from contextProvider to
 * OneTrustInjectionModule.provideOneTrustManager. The constructor is private, so create is the way
 * to build the factory, and get() asks the module again on every call.
 */
package com.jaldara.cee.onetrust.di;

import android.content.Context;

import com.jaldara.cee.onetrust.OneTrustManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OneTrustInjectionModule_ProvideOneTrustManagerFactory implements Factory<OneTrustManager> {
  private final OneTrustInjectionModule module;

  private final Provider<Context> contextProvider;

  private OneTrustInjectionModule_ProvideOneTrustManagerFactory(OneTrustInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OneTrustManager get() {
    return provideOneTrustManager(module, contextProvider.get());
  }

  public static OneTrustInjectionModule_ProvideOneTrustManagerFactory create(
      OneTrustInjectionModule module, Provider<Context> contextProvider) {
    return new OneTrustInjectionModule_ProvideOneTrustManagerFactory(module, contextProvider);
  }

  public static OneTrustManager provideOneTrustManager(OneTrustInjectionModule instance,
      Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands out
    // a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideOneTrustManager(context));
  }
}
