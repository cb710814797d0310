/*
 * Lets the card-management dialog refresh the card through CardExt.getCard with its flag set to
 * true. It also shows the current card's amount formatted with currency, logging any failure
 * instead of propagating it.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.ManageDialogViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.CardExt
import com.jaldara.cee.model.User

class ManageDialogPresenter : MVPPresenter<ManageDialogViewContract>() {
    fun refreshCard () {
        CardExt.getCard(view?.getViewActivity(), true)
    }

    fun getCardAmount() {
        try {
            view?.setCardAmount(User.getCurrentCard().getAmountWithCurrency(view?.getViewActivity()))
        }
        catch (e: Exception) {
            LogEx.e("PayActivity", "showManageDialog: ${e.message}")
        }
    }
}
