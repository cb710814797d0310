/*
 * Passes the user's current card to the attached view, logging any exception instead of
 * propagating it.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.LoyaltyProgramWidgetViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.User

class LoyaltyWidgetPresenter : MVPPresenter<LoyaltyProgramWidgetViewContract>() {
    /**
     * The returned value is whatever the branch taken yields, and null when no view is attached.
     */
    fun getUserCurrentCard(): Any? =
        try {
            view?.setCurrentCard(User.getCurrentCard())
        }
        catch (e: Exception) {
            LogEx.e("LoyaltyWidgetPresenter", "getUserCurrentCard: ${e.message} // $e")
        }
}
