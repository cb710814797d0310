/*
 * View contract for card views, exposing only the host activity, possibly null.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface CardViewsViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
}
