/*
 * View contract for history: the host activity, stars widget setup and showing the list.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface HistoryViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun prepareStarsWidget()
    fun showList()
}
