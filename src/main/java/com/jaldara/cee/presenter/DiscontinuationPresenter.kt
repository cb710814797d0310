/*
 * Lets the discontinuation screen ask whether the user is logged in with a card by delegating to
 * User.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.DiscontinuationContract
import com.jaldara.cee.model.User

class DiscontinuationPresenter : MVPPresenter<DiscontinuationContract>() {

    fun isUserLoggedInWithCard() = User.isLoggedWithCard()

}
