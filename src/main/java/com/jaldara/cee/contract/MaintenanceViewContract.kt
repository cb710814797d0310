/*
 * View contract for maintenance, exposing only the possibly null host activity.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface MaintenanceViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
}
