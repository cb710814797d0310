/*
 * Builds CreateOrderUseCase objects for Dagger, each wrapping a PayuRepository taken from the held
 * provider. create is the only way to obtain the factory, and newInstance builds one directly from
 * a repository already at hand.
 */
package com.jaldara.cee.payu.data.usecase;

import com.jaldara.cee.payu.data.PayuRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateOrderUseCase_Factory implements Factory<CreateOrderUseCase> {
  private final Provider<PayuRepository> payuRepositoryProvider;

  private CreateOrderUseCase_Factory(Provider<PayuRepository> payuRepositoryProvider) {
    this.payuRepositoryProvider = payuRepositoryProvider;
  }

  @Override
  public CreateOrderUseCase get() {
    // Every call yields a new use case around whatever repository the provider returns.
    return newInstance(payuRepositoryProvider.get());
  }

  public static CreateOrderUseCase_Factory create(Provider<PayuRepository> payuRepositoryProvider) {
    return new CreateOrderUseCase_Factory(payuRepositoryProvider);
  }

  public static CreateOrderUseCase newInstance(PayuRepository payuRepository) {
    return new CreateOrderUseCase(payuRepository);
  }
}
