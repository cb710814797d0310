/*
 * Drives the transaction history screen around the shared TransactionAdapter. onCreate first
 * initialises the adapter with the view's activity. For a user logged in with a card, it then
 * either fetches data or shows the list the adapter already holds. Finally it prepares the card
 * widget in every case, whatever the login state.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.HistoryViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.TransactionAdapter
import com.jaldara.cee.model.User

class HistoryPresenter : MVPPresenter<HistoryViewContract>() {

    fun onCreate() {
        TransactionAdapter.init(view?.getViewActivity())

        if (User.isLoggedWithCard()) {
            // A null update time means nothing has been loaded yet, so a fetch is started with
            // false; otherwise the held list is shown without a request.
            if (TransactionAdapter.getAdapter().getUpdateAt() == null) {
                TransactionAdapter.getAdapter().getData(view?.getViewActivity(), false)
            } else {
                view?.showList()
            }
        }

        prepareCard()
    }

    /**
     * Prepare card and set up card if current card is not null
     */
    fun prepareCard() {
        // An exception from reading the current card is logged at info level, and the stars widget
        // is simply not prepared.
        try {
            if (User.getCurrentCard() != null) {
                view?.prepareStarsWidget()
            }
        } catch (ex: Exception) {
            LogEx.i("HistoryActivity", "Prepare card: ${ex.message}")
        }
    }

    /**
     * Init and get transaction history data
     */
    fun getTransactionAdapterData() {
        // Passes true, unlike the first load in onCreate, which passes false.
        TransactionAdapter.getAdapter().getData(view?.getViewActivity(), true)
    }

    /**
     * Remove card/transactions task
     */
    fun removeTasks() {
        HttpAsyncTask.removeTask("card/transactions")
    }
}
