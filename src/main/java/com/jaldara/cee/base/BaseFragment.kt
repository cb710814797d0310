/*
 * Adds view-binding inflation to MVPFragment, which binds and unbinds the presenter. The binding
 * is inflated without attaching it to the container, and it is replaced each time onCreateView
 * runs.
 */
package com.jaldara.cee.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<V : MVPViewContract, P : MVPPresenter<V>, VB : ViewBinding>
(
    createPresenter: () -> P,
    val inflate:(LayoutInflater, ViewGroup?, Boolean) -> VB) : MVPFragment<V, P>(createPresenter){

    protected lateinit var binding : VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflate(inflater, container, false)
        return binding.root
    }
}
