/*
 * Builds PayReloadPresenter objects for Dagger from a Context and three use cases: create order,
 * get order status and get reload amounts. Each get() takes one value from each of the four
 * providers and passes them to PresenterInjectionModule.INSTANCE.providePayReloadPresenter, whose
 * result must not be null. Each create() call returns a new factory around the given providers.
 * The static providePayReloadPresenter accepts ready values for callers that already hold them.
 */
package com.jaldara.cee.base.di;

import android.content.Context;

import com.jaldara.cee.payu.data.usecase.CreateOrderUseCase;
import com.jaldara.cee.payu.data.usecase.GetOrderStatusUseCase;
import com.jaldara.cee.payu.data.usecase.GetReloadAmountsUseCase;
import com.jaldara.cee.presenter.PayReloadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterInjectionModule_ProvidePayReloadPresenterFactory implements Factory<PayReloadPresenter> {
  /**
   * All four provider fields are read only in get(), so no dependency is created until a presenter
   * is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CreateOrderUseCase> createOrderUseCaseProvider;

  private final Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider;

  private final Provider<GetReloadAmountsUseCase> getReloadAmountsUseCaseProvider;

  /**
   * The constructor takes parameters in the same order as the module method, and create passes
   * them through unchanged; since all four types differ, a mix-up fails to compile.
   */
  private PresenterInjectionModule_ProvidePayReloadPresenterFactory(Provider<Context> contextProvider,
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider,
      Provider<GetReloadAmountsUseCase> getReloadAmountsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.createOrderUseCaseProvider = createOrderUseCaseProvider;
    this.getOrderStatusUseCaseProvider = getOrderStatusUseCaseProvider;
    this.getReloadAmountsUseCaseProvider = getReloadAmountsUseCaseProvider;
  }

  @Override
  public PayReloadPresenter get() {
    // Providers are asked in parameter order: context, create order, order status, reload amounts.
    // If any of them throws, the later ones are not called and the module method never runs.
    return providePayReloadPresenter(contextProvider.get(), createOrderUseCaseProvider.get(), getOrderStatusUseCaseProvider.get(), getReloadAmountsUseCaseProvider.get());
  }

  public static PresenterInjectionModule_ProvidePayReloadPresenterFactory create(
      Provider<Context> contextProvider, Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider,
      Provider<GetReloadAmountsUseCase> getReloadAmountsUseCaseProvider) {
    // Each call builds a separate factory; two factories built from the same providers produce
    // presenters the same way.
    return new PresenterInjectionModule_ProvidePayReloadPresenterFactory(contextProvider, createOrderUseCaseProvider, getOrderStatusUseCaseProvider, getReloadAmountsUseCaseProvider);
  }

  public static PayReloadPresenter providePayReloadPresenter(Context context,
      CreateOrderUseCase createOrderUseCase, GetOrderStatusUseCase getOrderStatusUseCase,
      GetReloadAmountsUseCase getReloadAmountsUseCase) {
    // checkNotNullFromProvides turns a null result into an exception, so injection never receives
    // a null presenter.
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.providePayReloadPresenter(context, createOrderUseCase, getOrderStatusUseCase, getReloadAmountsUseCase));
  }
}
