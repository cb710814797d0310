/*
 * View contract for the entry screen: first-run setup, closing on rooted devices and opening home.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface MainViewContract : MVPViewContract {
    fun setFirstRun()
    fun closeAppRootedDevice()
    fun openHomeActivity()
    fun getViewActivity(): Activity?
}
