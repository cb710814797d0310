/*
 * View contract through which the current card, possibly null, is shown.
 */
package com.jaldara.cee.contract

import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.model.Card

interface CurrentStatusViewContract : MVPViewContract {
    fun setCurrentCard(currentCard: Card?)
}
