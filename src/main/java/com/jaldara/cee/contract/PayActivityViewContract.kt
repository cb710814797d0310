/*
 * View contract for paying: toasts for expired or faulty cards, and showing card data and amount
 * as strings.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface PayActivityViewContract : MVPViewContract {
    fun showExpiredCardToast()
    fun showCardErrorToast()
    fun showCard(cardData: String, amount: String)
    fun getViewActivity(): Activity?

}
