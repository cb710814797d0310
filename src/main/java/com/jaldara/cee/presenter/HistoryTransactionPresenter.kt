/*
 * Fills a transaction detail screen from the item at a given position in the shared
 * TransactionAdapter and closes the screen when that fails.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.HistoryTransactionViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.TransactionAdapter

class HistoryTransactionPresenter : MVPPresenter<HistoryTransactionViewContract>() {

    //region UI METHODS

    /**
     * Get Selected item from TransactionAdapter
     * Set data to the view
     */
    fun getItem(position: Int) {
        try {
            // A missing item is turned into an exception so it takes the same path as any other
            // failure: it is logged, then finishView closes the screen.
            val transaction =
                TransactionAdapter.getAdapter().getItem(position) ?: throw NullPointerException(
                    "NullPointerException: Transaction is null in HistoryTransactionPresenter::getItem"
                )
            // Details and amount are formatted with the view's activity; the date needs no
            // context.
            view?.setItem(
                transaction.getDetails(view?.getViewActivity()),
                transaction.getDate(),
                transaction.getAmount(view?.getViewActivity())
            )
        } catch (ex: Exception) {
            LogEx.e("HistoryTransactionAct", "getSelectedItem: ${ex.message}")
            view?.finishView()
        }
    }
    //endregion
}
