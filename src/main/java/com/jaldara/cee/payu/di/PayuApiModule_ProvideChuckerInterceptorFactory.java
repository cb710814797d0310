/*
 * Builds a ChuckerInterceptor: get() takes a Context from the stored provider and passes it to
 * PayuApiModule.INSTANCE, whose result must be non-null.
 */
package com.jaldara.cee.payu.di;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PayuApiModule_ProvideChuckerInterceptorFactory implements Factory<ChuckerInterceptor> {
  private final Provider<Context> contextProvider;

  private PayuApiModule_ProvideChuckerInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckerInterceptor get() {
    // The Context is fetched again on every get(), and nothing here caches the interceptor.
    return provideChuckerInterceptor(contextProvider.get());
  }

  public static PayuApiModule_ProvideChuckerInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new PayuApiModule_ProvideChuckerInterceptorFactory(contextProvider);
  }

  public static ChuckerInterceptor provideChuckerInterceptor(Context context) {
    // A null result from the module method fails with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(PayuApiModule.INSTANCE.provideChuckerInterceptor(context));
  }
}
