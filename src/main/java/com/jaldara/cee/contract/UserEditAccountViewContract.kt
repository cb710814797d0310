/*
 * View contract that exposes the Activity hosting the view.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface UserEditAccountViewContract : MVPViewContract {
    fun getViewActivity() : Activity
}
