/*
 * Gives the current user card to the tier widget view. It returns null when no view is attached
 * and Unit when anything throws, and the exception is discarded.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.TierWidgetViewContract
import com.jaldara.cee.model.User

class TierWidgetPresenter: MVPPresenter<TierWidgetViewContract>() {
    fun getCurrentCard(): Unit? {
        return try {
            view?.setCurrentCard(User.getCurrentCard())
        }
        catch (e: Exception) {
            Unit
        }
    }
}
