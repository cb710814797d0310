/*
 * Turns a Retrofit instance into the PayuApi service by passing the provider's Retrofit to
 * PayuApiModule.INSTANCE.providePayuApi on each get().
 */
package com.jaldara.cee.payu.di;

import com.jaldara.cee.payu.data.PayuApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PayuApiModule_ProvidePayuApiFactory implements Factory<PayuApi> {
  private final Provider<Retrofit> retrofitProvider;

  private PayuApiModule_ProvidePayuApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PayuApi get() {
    return providePayuApi(retrofitProvider.get());
  }

  public static PayuApiModule_ProvidePayuApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new PayuApiModule_ProvidePayuApiFactory(retrofitProvider);
  }

  /**
   * Usable without a provider when a Retrofit is already at hand; a null service from the module
   * throws a NullPointerException.
   */
  public static PayuApi providePayuApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PayuApiModule.INSTANCE.providePayuApi(retrofit));
  }
}
