/*
 * View contract for registration, exposing only the possibly null host activity.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface RegisterViewContract: MVPViewContract {
    fun getViewActivity(): Activity?
}
