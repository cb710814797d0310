/*
 * Builds PayuRepository objects for Dagger from a PayuApi provider. The constructor is private, so
 * create is the entry point.
 */
package com.jaldara.cee.payu.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayuRepository_Factory implements Factory<PayuRepository> {
  private final Provider<PayuApi> payuApiProvider;

  private PayuRepository_Factory(Provider<PayuApi> payuApiProvider) {
    this.payuApiProvider = payuApiProvider;
  }

  @Override
  public PayuRepository get() {
    // Each call fetches a PayuApi and constructs a new repository rather than reusing an earlier
    // one.
    return newInstance(payuApiProvider.get());
  }

  public static PayuRepository_Factory create(Provider<PayuApi> payuApiProvider) {
    return new PayuRepository_Factory(payuApiProvider);
  }

  public static PayuRepository newInstance(PayuApi payuApi) {
    return new PayuRepository(payuApi);
  }
}
