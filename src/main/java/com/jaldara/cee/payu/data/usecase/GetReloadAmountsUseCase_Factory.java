/*
 * Builds GetReloadAmountsUseCase objects for Dagger around a PayuRepository taken from
 * payuRepositoryProvider. create constructs the factory since its constructor is private, and
 * newInstance builds a use case from a repository passed in directly.
 */
package com.jaldara.cee.payu.data.usecase;

import com.jaldara.cee.payu.data.PayuRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetReloadAmountsUseCase_Factory implements Factory<GetReloadAmountsUseCase> {
  private final Provider<PayuRepository> payuRepositoryProvider;

  private GetReloadAmountsUseCase_Factory(Provider<PayuRepository> payuRepositoryProvider) {
    this.payuRepositoryProvider = payuRepositoryProvider;
  }

  @Override
  public GetReloadAmountsUseCase get() {
    // A fresh use case is created on every call, wrapping the repository the provider returns at
    // that moment.
    return newInstance(payuRepositoryProvider.get());
  }

  public static GetReloadAmountsUseCase_Factory create(
      Provider<PayuRepository> payuRepositoryProvider) {
    return new GetReloadAmountsUseCase_Factory(payuRepositoryProvider);
  }

  public static GetReloadAmountsUseCase newInstance(PayuRepository payuRepository) {
    return new GetReloadAmountsUseCase(payuRepository);
  }
}
