/*
 * Builds DeleteCardTokenUseCase objects for Dagger around a PayuRepository supplied by
 * payuRepositoryProvider. The private constructor makes create the entry point, and newInstance
 * skips the provider when a repository is already available.
 */
package com.jaldara.cee.payu.data.usecase;

import com.jaldara.cee.payu.data.PayuRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteCardTokenUseCase_Factory implements Factory<DeleteCardTokenUseCase> {
  private final Provider<PayuRepository> payuRepositoryProvider;

  private DeleteCardTokenUseCase_Factory(Provider<PayuRepository> payuRepositoryProvider) {
    this.payuRepositoryProvider = payuRepositoryProvider;
  }

  @Override
  public DeleteCardTokenUseCase get() {
    // The provider is consulted on each call, and a new use case is built every time.
    return newInstance(payuRepositoryProvider.get());
  }

  public static DeleteCardTokenUseCase_Factory create(
      Provider<PayuRepository> payuRepositoryProvider) {
    return new DeleteCardTokenUseCase_Factory(payuRepositoryProvider);
  }

  public static DeleteCardTokenUseCase newInstance(PayuRepository payuRepository) {
    return new DeleteCardTokenUseCase(payuRepository);
  }
}
