package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.model.Card

/**
 * initActionBar takes the card amount as an int count.
 */
interface RewardsCupViewActivity : MVPViewContract {
    fun initActionBar(cardAmount: Int)
    fun setStarsInfo(card: Card)
    fun showRewards()
    fun getViewActivity(): Activity?
}
