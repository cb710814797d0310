/*
 * Lets the view receive its current card, which may be null.
 */
package com.jaldara.cee.contract

import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.model.Card

interface TierWidgetViewContract : MVPViewContract {
    fun setCurrentCard(currentCard: Card?)
}
