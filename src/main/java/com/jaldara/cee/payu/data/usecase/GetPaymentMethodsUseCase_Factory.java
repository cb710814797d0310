/*
 * Builds GetPaymentMethodsUseCase objects for Dagger, each built around a PayuRepository from the
 * held provider. The private constructor leaves create as the entry point, and newInstance builds
 * one straight from a supplied repository.
 */
package com.jaldara.cee.payu.data.usecase;

import com.jaldara.cee.payu.data.PayuRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetPaymentMethodsUseCase_Factory implements Factory<GetPaymentMethodsUseCase> {
  private final Provider<PayuRepository> payuRepositoryProvider;

  private GetPaymentMethodsUseCase_Factory(Provider<PayuRepository> payuRepositoryProvider) {
    this.payuRepositoryProvider = payuRepositoryProvider;
  }

  @Override
  public GetPaymentMethodsUseCase get() {
    // Each call asks the provider again and returns a newly constructed use case.
    return newInstance(payuRepositoryProvider.get());
  }

  public static GetPaymentMethodsUseCase_Factory create(
      Provider<PayuRepository> payuRepositoryProvider) {
    return new GetPaymentMethodsUseCase_Factory(payuRepositoryProvider);
  }

  public static GetPaymentMethodsUseCase newInstance(PayuRepository payuRepository) {
    return new GetPaymentMethodsUseCase(payuRepository);
  }
}
