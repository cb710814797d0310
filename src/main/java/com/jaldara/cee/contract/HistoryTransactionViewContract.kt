package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

/**
 * setItem receives text already formatted for details, time and value.
 */
interface HistoryTransactionViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun setItem(details: String, timeAndDate: String, transactionValue: String)
    fun finishView()
}
