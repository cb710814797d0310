/*
 * View contract for rewards: showing the list and reaching the host activity.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract

interface RewardsViewContract : MVPViewContract {
    fun showRewards()
    fun getViewActivity(): Activity?
}
