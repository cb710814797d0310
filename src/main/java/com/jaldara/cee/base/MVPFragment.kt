package com.jaldara.cee.base

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base class for [Fragment]s using the MVP pattern for management of user interface.
 *
 * Instances of this class take care of binding and unbinding instances of [P] as a [MVPPresenter] to
 * this [MVPViewContract] on proper lifecycle callbacks.
 */
abstract class MVPFragment<V : MVPViewContract, P : MVPPresenter<V>>(
    createPresenter: () -> P
) :
    Fragment(), MVPViewContract {

    /**
     * Created on first access, which is the bindView call in onCreate.
     */
    protected val presenter: P by lazy { createPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound for the fragment's whole life, from onCreate to onDestroy, not only while its view
        // exists.
        presenter.bindView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.unbindView()
    }
}
