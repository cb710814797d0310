/*
 * View contract for region selection: the host activity, an error display and activity
 * preparation.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface RegionSelectViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun showError()
    fun prepareActivity()
}
