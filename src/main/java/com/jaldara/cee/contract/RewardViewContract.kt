/*
 * View contract for a single reward: the host activity and setting the reward, which may be null.
 */
package com.jaldara.cee.contract

import android.app.Activity
import com.jaldara.cee.base.MVPViewContract
import com.jaldara.cee.model.Reward

interface RewardViewContract : MVPViewContract {
    fun getViewActivity(): Activity?
    fun setReward(reward: Reward?)
}
