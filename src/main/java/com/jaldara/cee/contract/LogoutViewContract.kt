/*
 * View contract for logout, exposing the host activity and starting the slide screen.
 */
package com.jaldara.cee.contract

import androidx.fragment.app.FragmentActivity
import com.jaldara.cee.base.MVPViewContract

interface LogoutViewContract : MVPViewContract {
    fun getViewActivity(): FragmentActivity?
    fun startSlideActivity()
}
