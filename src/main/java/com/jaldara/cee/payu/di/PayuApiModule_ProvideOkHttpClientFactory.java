/*
 * Builds the OkHttpClient from a ChuckerInterceptor: get() resolves the interceptor provider, then
 * hands the interceptor to PayuApiModule.INSTANCE.provideOkHttpClient.
 */
package com.jaldara.cee.payu.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PayuApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Resolved on each get(), so the interceptor lives as long as the scope this provider applies.
   */
  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  private PayuApiModule_ProvideOkHttpClientFactory(
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(chuckerInterceptorProvider.get());
  }

  public static PayuApiModule_ProvideOkHttpClientFactory create(
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new PayuApiModule_ProvideOkHttpClientFactory(chuckerInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ChuckerInterceptor chuckerInterceptor) {
    // Lets callers build a client from an interceptor they already hold; a null client from the
    // module throws.
    return Preconditions.checkNotNullFromProvides(PayuApiModule.INSTANCE.provideOkHttpClient(chuckerInterceptor));
  }
}
