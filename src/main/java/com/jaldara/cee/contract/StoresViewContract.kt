/*
 * View contract for stores: the host activity, location and map display, location permission
 * requests, and opening the list with an optional clear.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface StoresViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun showLocation()
    fun showMap()
    fun checkAndRequestLocalisationPermissions()
    fun openStoresList(clear: Boolean)
}
