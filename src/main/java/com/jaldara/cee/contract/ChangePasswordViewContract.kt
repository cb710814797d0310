/*
 * View contract for password change, exposing only the possibly null host activity.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface ChangePasswordViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
}
