/*
 * View contract for settings: login state, the notification, motion and location switches, the
 * OneTrust preference center, the region picker and the host activity.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.onetrust.OneTrustManager

interface SettingsViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun setIsLogged(isLogged: Boolean)
    fun setSettings(showNotifications: Boolean, isMotionOn: Boolean, isLocationOn: Boolean)
    fun showOneTrustPreferenceCenter(oneTrustManager: OneTrustManager)
    fun showRegionSelectFragment()
}
