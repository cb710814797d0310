/*
 * View contract for home: refreshing widgets, reporting card errors, toggling a loading indicator
 * and getting a OneTrustManager for the consent banner.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.onetrust.OneTrustManager

interface HomeViewContract : MVPViewContract {
    fun updateWidgets()
    fun getViewActivity(): Activity?
    fun showCardError()
    fun showLoadingIndicator(show: Boolean)
    fun showOneTrustBannerIfNecessary(oneTrustManager: OneTrustManager)
}
