/*
 * View contract for a settings web page: toggling the progress bar, the host activity and mail
 * links passed by URL.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface SettingsWebViewViewContract : MVPViewContract {
    fun showProgressBar()
    fun hideProgressBar()
    fun getViewActivity(): Activity?
    fun startMailToActivity(url: String)
}
