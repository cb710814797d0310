/*
 * Fills the presenter field of an MVPActivity for Dagger. injectMembers takes one presenter from
 * the provider passed to create and hands it to the static injectPresenter, which writes the field
 * directly. The private constructor leaves create as the only way to build an injector.
 */
package com.jaldara.cee.base;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MVPActivity_MembersInjector<V extends MVPViewContract, P extends MVPPresenter<V>> implements MembersInjector<MVPActivity<V, P>> {
  private final Provider<P> presenterProvider;

  private MVPActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MVPActivity<V, P> instance) {
    // Each call takes a new value from the provider, so whether two activities share a presenter
    // depends on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static <V extends MVPViewContract, P extends MVPPresenter<V>> MembersInjector<MVPActivity<V, P>> create(
      Provider<P> presenterProvider) {
    return new MVPActivity_MembersInjector<V, P>(presenterProvider);
  }

  public static <V extends MVPViewContract, P extends MVPPresenter<V>> void injectPresenter(
      MVPActivity<V, P> instance, P presenter) {
    // A plain field write, so presenter must be visible from this package; tests can pass in their
    // own presenter.
    instance.presenter = presenter;
  }
}
