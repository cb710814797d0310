package com.jaldara.cee.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

/**
 * Base class for [Activity]s using the MVP pattern for management of user interface.
 *
 * Instances of this class take care of binding and unbinding instances of [P] as a [MVPPresenter] to
 * this [MVPViewContract] on proper lifecycle callbacks.
 */
abstract class MVPActivity<V : MVPViewContract, P : MVPPresenter<V>> : AppCompatActivity(),
    MVPViewContract {

    /**
     * Must be injected before onCreate runs, or bindView throws because the property is lateinit.
     */
    @Inject
    lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is unchecked, so a subclass must implement V.
        presenter.bindView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()

        // After this the presenter holds no view and must not call into it.
        presenter.unbindView()
    }
}
