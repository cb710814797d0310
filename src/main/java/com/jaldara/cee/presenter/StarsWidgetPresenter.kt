/*
 * Gives the current user card to the stars widget view. The return type is Any? because the catch
 * branch returns whatever LogEx.e returns after logging the exception.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.StarsWidgetViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.User

class StarsWidgetPresenter: MVPPresenter<StarsWidgetViewContract>() {
    fun getUserCurrentCard(): Any? {
        return try {
            view?.setCurrentCard(User.getCurrentCard())
        }
        catch (e: Exception) {
            LogEx.e("StarsWidgetFragment", "getUserCurrentCard: " + e.message + " // " + e)
        }
    }
}
