package com.jaldara.cee.base

/**
 * Base contract interface for View-side implementation of the MVP pattern. In order to bind the
 * implementing instance of this interface to a [MVPPresenter], create an implementation of this
 * abstract interface and pass a reference to the implementor to the [MVPPresenter.bindView] function.
 * Unbinding the View from the Presenter can be done at any point of its lifetime by calling the
 * [MVPPresenter.unbindView] function, which sets the reference to null.
 *
 * It is also advised to follow Android lifecycle closely when initializing and unbind from the
 * presenter as this is a dependency to this MVP flow.
 *
 * The instance bound as a [MVPViewContract] to a [MVPPresenter] provides basic capabilities for a
 * "view" but does not enforce more detailed management and event listener patterns. If any of these
 * are necessary, this must be implemented on this interface (e.g. implementing
 * [LifecycleObserver]).
 *
 * In order to keep this library interface light, a clear desired breakdown of MVP definitions is:
 * P -> Presenter (concrete type of [MVPPresenter])
 * V -> View (concrete type implementing [MVPViewContract])
 *
 * M -> Model (the whole application model graph)
 */
interface MVPViewContract
