/*
 * View contract that gives the stars widget its card, which may be null.
 */
package com.jaldara.cee.contract

import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.model.Card

interface StarsWidgetViewContract : MVPViewContract{
    fun setCurrentCard(card: Card?)
}
