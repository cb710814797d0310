/*
 * Lets the force-update screen ask whether the user is logged in with a card, via User.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.ForceUpdateContract
import com.jaldara.cee.model.User

class ForceUpdatePresenter : MVPPresenter<ForceUpdateContract>() {

    fun isUserLoggedInWithCard() = User.isLoggedWithCard()

}
