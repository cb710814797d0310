/*
 * Pushes the user's current card to the view; any exception from reading the card is swallowed and
 * Unit is returned instead.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.CurrentStatusViewContract
import com.jaldara.cee.model.User

class CurrentStatusWidgetPresenter : MVPPresenter<CurrentStatusViewContract>() {

    fun getCurrentCard(): Unit? {
        return try {
            view?.setCurrentCard(User.getCurrentCard())
        } catch (_: Exception) {
            Unit
        }
    }
}
