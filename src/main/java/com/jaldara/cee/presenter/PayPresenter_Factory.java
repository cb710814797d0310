/*
 * Creates PayPresenter objects, each bound to the LifecycleCoroutineScope that the stored provider
 * yields when get() is called.
 */
package com.jaldara.cee.presenter;

import androidx.lifecycle.LifecycleCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayPresenter_Factory implements Factory<PayPresenter> {
  private final Provider<LifecycleCoroutineScope> lifecycleCoroutineScopeProvider;

  private PayPresenter_Factory(
      Provider<LifecycleCoroutineScope> lifecycleCoroutineScopeProvider) {
    this.lifecycleCoroutineScopeProvider = lifecycleCoroutineScopeProvider;
  }

  @Override
  public PayPresenter get() {
    // No caching here: each get() constructs a new presenter.
    return newInstance(lifecycleCoroutineScopeProvider.get());
  }

  public static PayPresenter_Factory create(
      Provider<LifecycleCoroutineScope> lifecycleCoroutineScopeProvider) {
    return new PayPresenter_Factory(lifecycleCoroutineScopeProvider);
  }

  /**
   * Entry point for callers that already hold a scope; it bypasses the provider entirely.
   */
  public static PayPresenter newInstance(LifecycleCoroutineScope lifecycleCoroutineScope) {
    return new PayPresenter(lifecycleCoroutineScope);
  }
}
