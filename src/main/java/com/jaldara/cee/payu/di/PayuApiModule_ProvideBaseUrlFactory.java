/*
 * Supplies the PayU base URL string by delegating to PayuApiModule.INSTANCE; with no dependencies,
 * one shared factory instance serves every caller.
 */
package com.jaldara.cee.payu.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayuApiModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static PayuApiModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(PayuApiModule.INSTANCE.provideBaseUrl());
  }

  /**
   * The holder class loads on the first create() call, so INSTANCE is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final PayuApiModule_ProvideBaseUrlFactory INSTANCE = new PayuApiModule_ProvideBaseUrlFactory();
  }
}
