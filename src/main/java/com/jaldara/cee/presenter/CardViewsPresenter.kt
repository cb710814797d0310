/*
 * Lets a card screen cancel its pending card/transactions request and pass a CardView to
 * CardViewAdapter together with the attached view's activity, which is null when no view is
 * attached.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.CardViewsViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.model.CardView
import com.jaldara.cee.model.CardViewAdapter

class CardViewsPresenter : MVPPresenter<CardViewsViewContract>() {
    /**
     * Remove card/transactions task
     */
    fun removeTasks() {
        HttpAsyncTask.removeTask("card/transactions")
    }

    fun setCardData(cardView: CardView) {
        CardViewAdapter.setData(view?.getViewActivity(), cardView)
    }
}
