/*
 * View contract for the stores list: the host activity, loading and showing data, and opening the
 * navigation drawer.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface StoresListViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun showList()
    fun getData()
    fun showNavigationDrawer()
}
