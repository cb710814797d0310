package com.jaldara.cee.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Utility class for [MVPViewContract]s that have an independent lifecycle and are not
 * an [Activity] or [Fragment] themselves. LifecycleViews are bound to a [MVPPresenter] and
 * observe a given [Lifecycle] to unbind from it again.
 *
 * Instances of this class should have their [initLifecycle] method called to bind the view
 * to its presenter and to the given lifecycle:
 *
 * ```
 * myLifecycleView.initLifecycle(lifecycle)
 * ```
 *
 * An instance of [P] can be retrieved via the [presenter] property.
 */
abstract class LifecycleView<V : MVPViewContract, P : MVPPresenter<V>>(
    createPresenter: () -> P
) : MVPViewContract, DefaultLifecycleObserver {

    /**
     * Kept only so onDestroy can remove this observer; null before initLifecycle and after
     * onDestroy.
     */
    private var lifecycle: Lifecycle? = null
    protected val presenter: P by lazy { createPresenter() }

    /**
     * Adds this view as an observer to the [lifecycle] passed as a parameter
     * and binds its [presenter] to this view.
     * This also sets the reference of [lifecycle] to be able to remove itself from the listeners
     * in [onDestroy].
     */
    fun initLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        // A repeated call with the same lifecycle does not add a second observer, but the
        // presenter is bound again.
        lifecycle.addObserver(this)
        // The cast is unchecked, so a subclass must implement V.
        presenter.bindView(this as V)
    }

    /**
     * Unbinds its [presenter] from this view and removes this view from the lifecycleListeners
     * @param owner lifecycle owner for override
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The presenter is unbound before the observer is removed. Nulling the reference means a
        // later onDestroy only unbinds again.
        presenter.unbindView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
