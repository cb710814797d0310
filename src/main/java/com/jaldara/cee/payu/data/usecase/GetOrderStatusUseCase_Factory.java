/*
 * Builds GetOrderStatusUseCase objects for Dagger, each holding a PayuRepository from
 * payuRepositoryProvider. create is the only route to a factory, and newInstance takes a
 * repository directly for callers that already have one.
 */
package com.jaldara.cee.payu.data.usecase;

import com.jaldara.cee.payu.data.PayuRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetOrderStatusUseCase_Factory implements Factory<GetOrderStatusUseCase> {
  private final Provider<PayuRepository> payuRepositoryProvider;

  private GetOrderStatusUseCase_Factory(Provider<PayuRepository> payuRepositoryProvider) {
    this.payuRepositoryProvider = payuRepositoryProvider;
  }

  @Override
  public GetOrderStatusUseCase get() {
    // The repository is fetched from the provider on every call, and each result is a new use
    // case.
    return newInstance(payuRepositoryProvider.get());
  }

  public static GetOrderStatusUseCase_Factory create(
      Provider<PayuRepository> payuRepositoryProvider) {
    return new GetOrderStatusUseCase_Factory(payuRepositoryProvider);
  }

  public static GetOrderStatusUseCase newInstance(PayuRepository payuRepository) {
    return new GetOrderStatusUseCase(payuRepository);
  }
}
