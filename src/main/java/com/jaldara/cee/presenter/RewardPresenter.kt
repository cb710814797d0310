/*
 * Shows one reward: getReward resolves a list position from a code or takes the given one, fetches
 * that item from the current card's reward adapter, passes it to the view, records it as the last
 * reward and starts the RateUs use-reward check.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.RewardViewContract
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.RateUs
import com.jaldara.cee.model.Reward
import com.jaldara.cee.model.RewardAdapter
import com.jaldara.cee.model.User

class RewardPresenter : MVPPresenter<RewardViewContract>() {

    fun onDestroy() {
        RateUs.cancel()
    }

    fun getReward(code: String?, position: Int?) {
        try {
            val rewardPosition = if (code != null)
            {
                // A non-null code overrides position: an unknown code (-1) yields null even when
                // position is 3.
                RewardAdapter.getPositionByCode(code).takeIf { it != -1 }
            }
            else
            {
                position
            }

            if (rewardPosition == null) {
                LogEx.i("RewardActivity", "null rewardPosition")
                // Without a position, the adapter's data is fetched instead and no reward is
                // shown.
                RewardAdapter.getData(view?.getViewActivity())
            } else {
                val rewardAdapter = User.getCurrentCard().rewardAdapter
                val r: Reward = rewardAdapter.getItem(rewardPosition)
                view?.setReward(r)
                rewardAdapter.setLastReward(r);
                RateUs.initCheckUseReward(view?.getViewActivity())
            }
        } catch (e: Exception) {
            // Any exception in either branch is only logged.
            LogEx.e("RewardActivity", "Get reward exception: $e")
        }
    }
}
