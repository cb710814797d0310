package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.model.Card

/**
 * initActionBar takes the title as a string resource id.
 */
interface RewardsCupViewContract : MVPViewContract {
    fun initActionBar(titleRes: Int)
    fun setStarsInfo(card: Card)
    fun showRewards()
    fun getViewActivity(): Activity?
}
