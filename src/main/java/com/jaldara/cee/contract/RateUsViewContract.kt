/*
 * View contract for rating the app, exposing only the possibly null activity.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface RateUsViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
}
