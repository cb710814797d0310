/*
 * Keeps the shake listener registered only while the lifecycle is resumed. onResume registers
 * ShakeService with the stored application context, onPause unregisters it before the base pause
 * runs, and onDestroy drops the context. It has no presenter logic, so it uses an empty anonymous
 * MVPPresenter.
 */
package com.jaldara.cee.base.shakeToPayView

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jaldara.cee.base.LifecycleView
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.core.ShakeService

class ShakeToPayViewImpl : LifecycleView<MVPViewContract, MVPPresenter<MVPViewContract>>({ object : MVPPresenter<MVPViewContract>(){} }), ShakeToPayView {

    private var applicationContext: Context? = null
    override fun initShakeToPay(applicationContext: Context, lifecycle: Lifecycle) {
        initLifecycle(lifecycle)
        this.applicationContext = applicationContext
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        ShakeService.registerListener(applicationContext)
    }

    override fun onPause(owner: LifecycleOwner) {
        ShakeService.unregisterListener()
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        applicationContext = null
    }
}
