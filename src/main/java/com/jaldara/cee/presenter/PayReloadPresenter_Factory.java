/*
 * Assembles PayReloadPresenter instances from five providers: a lifecycle coroutine scope, three
 * PayU use cases for creating orders, reading order status and fetching reload amounts, and a
 * ConnectivityManager. get() resolves each provider and passes the results to newInstance, which
 * calls the presenter constructor. Each get() builds a new presenter, and its dependencies are
 * only as fresh as their own providers make them.
 */
package com.jaldara.cee.presenter;

import android.net.ConnectivityManager;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.jaldara.cee.payu.data.usecase.CreateOrderUseCase;
import com.jaldara.cee.payu.data.usecase.GetOrderStatusUseCase;
import com.jaldara.cee.payu.data.usecase.GetReloadAmountsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayReloadPresenter_Factory implements Factory<PayReloadPresenter> {
  /**
   * The fields hold providers rather than values, so each dependency is looked up on every get().
   */
  private final Provider<LifecycleCoroutineScope> lifecycleCoroutineScopeProvider;

  private final Provider<CreateOrderUseCase> createOrderUseCaseProvider;

  private final Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider;

  private final Provider<GetReloadAmountsUseCase> getReloadAmountsUseCaseProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private PayReloadPresenter_Factory(
      Provider<LifecycleCoroutineScope> lifecycleCoroutineScopeProvider,
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider,
      Provider<GetReloadAmountsUseCase> getReloadAmountsUseCaseProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.lifecycleCoroutineScopeProvider = lifecycleCoroutineScopeProvider;
    this.createOrderUseCaseProvider = createOrderUseCaseProvider;
    this.getOrderStatusUseCaseProvider = getOrderStatusUseCaseProvider;
    this.getReloadAmountsUseCaseProvider = getReloadAmountsUseCaseProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public PayReloadPresenter get() {
    // Java evaluates these provider calls left to right in constructor-argument order, and a
    // provider that throws stops the build before any presenter exists.
    return newInstance(lifecycleCoroutineScopeProvider.get(), createOrderUseCaseProvider.get(), getOrderStatusUseCaseProvider.get(), getReloadAmountsUseCaseProvider.get(), connectivityManagerProvider.get());
  }

  /**
   * create() only stores the providers and resolves none of them; nothing is looked up until get()
   * is called.
   */
  public static PayReloadPresenter_Factory create(
      Provider<LifecycleCoroutineScope> lifecycleCoroutineScopeProvider,
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<GetOrderStatusUseCase> getOrderStatusUseCaseProvider,
      Provider<GetReloadAmountsUseCase> getReloadAmountsUseCaseProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new PayReloadPresenter_Factory(lifecycleCoroutineScopeProvider, createOrderUseCaseProvider, getOrderStatusUseCaseProvider, getReloadAmountsUseCaseProvider, connectivityManagerProvider);
  }

  /**
   * Lets callers pass already-built dependencies directly, skipping every provider.
   */
  public static PayReloadPresenter newInstance(LifecycleCoroutineScope lifecycleCoroutineScope,
      CreateOrderUseCase createOrderUseCase, GetOrderStatusUseCase getOrderStatusUseCase,
      GetReloadAmountsUseCase getReloadAmountsUseCase, ConnectivityManager connectivityManager) {
    return new PayReloadPresenter(lifecycleCoroutineScope, createOrderUseCase, getOrderStatusUseCase, getReloadAmountsUseCase, connectivityManager);
  }
}
