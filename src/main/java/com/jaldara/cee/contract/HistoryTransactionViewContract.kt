package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

/**
 * setItem receives text already formatted for address, time and value.
 */
interface HistoryTransactionViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun setItem(storeAddress: String, timeAndDate: String, transactionValue: String)
    fun finishView()
}
