/*
 * Dialog base that builds its presenter lazily from the given factory and binds it to itself when
 * onCreateView inflates the binding. It unbinds the presenter in onDestroy, so the presenter stays
 * bound while the view is torn down and recreated.
 */
package com.jaldara.cee.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>(
    createPresenter: () -> P,
    val inflate : (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    protected val presenter: P by lazy { createPresenter() }

    protected lateinit var binding : VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = inflate(inflater,container,false)
        // The unchecked cast requires the subclass to implement V.
        presenter.bindView(this as V)

        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindView()
    }
}
