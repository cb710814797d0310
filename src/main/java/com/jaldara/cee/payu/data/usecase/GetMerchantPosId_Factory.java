/*
 * Builds GetMerchantPosId objects for Dagger around a PayuRepository from the held provider.
 * create wraps the provider because the constructor is private, and newInstance builds directly
 * from a given repository.
 */
package com.jaldara.cee.payu.data.usecase;

import com.jaldara.cee.payu.data.PayuRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetMerchantPosId_Factory implements Factory<GetMerchantPosId> {
  private final Provider<PayuRepository> payuRepositoryProvider;

  private GetMerchantPosId_Factory(Provider<PayuRepository> payuRepositoryProvider) {
    this.payuRepositoryProvider = payuRepositoryProvider;
  }

  @Override
  public GetMerchantPosId get() {
    // No caching here: each call constructs a fresh GetMerchantPosId.
    return newInstance(payuRepositoryProvider.get());
  }

  public static GetMerchantPosId_Factory create(Provider<PayuRepository> payuRepositoryProvider) {
    return new GetMerchantPosId_Factory(payuRepositoryProvider);
  }

  public static GetMerchantPosId newInstance(PayuRepository payuRepository) {
    return new GetMerchantPosId(payuRepository);
  }
}
