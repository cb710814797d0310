/*
 * Declares how an activity starts shake detection tied to a lifecycle.
 */
package com.jaldara.cee.base.shakeToPayView

import android.content.Context
import androidx.lifecycle.Lifecycle

interface ShakeToPayView {
    fun initShakeToPay(applicationContext: Context, lifecycle: Lifecycle)
}
