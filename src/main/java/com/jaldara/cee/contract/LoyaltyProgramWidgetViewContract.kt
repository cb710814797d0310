/*
 * View contract that receives the card, possibly null, for the loyalty widget.
 */
package com.jaldara.cee.contract

import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.model.Card

interface LoyaltyProgramWidgetViewContract : MVPViewContract {
    fun setCurrentCard(card: Card?)
}
