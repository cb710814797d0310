/*
 * Builds SettingsPresenter objects for the dependency graph from a Context and a OneTrustManager.
 * The factory stores the two providers it is given, and each get() pulls fresh values from both
 * and passes them to PresenterInjectionModule.provideSettingsPresenter, which must not return
 * null.
 */
package com.jaldara.cee.base.di;

import android.content.Context;

import com.jaldara.cee.onetrust.OneTrustManager;
import com.jaldara.cee.presenter.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterInjectionModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<OneTrustManager> oneTrustManagerProvider;

  private PresenterInjectionModule_ProvideSettingsPresenterFactory(Provider<Context> contextProvider,
      Provider<OneTrustManager> oneTrustManagerProvider) {
    this.contextProvider = contextProvider;
    this.oneTrustManagerProvider = oneTrustManagerProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideSettingsPresenter(contextProvider.get(), oneTrustManagerProvider.get());
  }

  /**
   * Each call builds a new factory tied to the given providers; no shared instance is kept because
   * this factory has fields.
   */
  public static PresenterInjectionModule_ProvideSettingsPresenterFactory create(
      Provider<Context> contextProvider, Provider<OneTrustManager> oneTrustManagerProvider) {
    return new PresenterInjectionModule_ProvideSettingsPresenterFactory(contextProvider, oneTrustManagerProvider);
  }

  /**
   * Can be called directly with dependencies that are already resolved; get() also goes through
   * here.
   */
  public static SettingsPresenter provideSettingsPresenter(Context context,
      OneTrustManager oneTrustManager) {
    return Preconditions.checkNotNullFromProvides(PresenterInjectionModule.INSTANCE.provideSettingsPresenter(context, oneTrustManager));
  }
}
