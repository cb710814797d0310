/*
 * Loads rewards for the rewards screen. getRewards does nothing unless the user is logged in with
 * a card. It fetches through RewardAdapter when the card's reward adapter has no update time,
 * otherwise asks the view to show rewards, and logs any exception. removeTasks removes the
 * HttpAsyncTask keyed "rewards".
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.RewardsViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.RewardAdapter
import com.jaldara.cee.model.User

class RewardsPresenter: MVPPresenter<RewardsViewContract>(){
    fun removeTasks() {
        HttpAsyncTask.removeTask("rewards")
    }

    fun getAdapterData() {
        RewardAdapter.getData(view?.getViewActivity())
    }

    fun getRewards() {
        try {
            if (User.isLoggedWithCard())
                if (User.getCurrentCard().rewardAdapter.updateAt == null)
                    getAdapterData()
                else
                    view?.showRewards()
        }
        catch (e: Exception) {
            LogEx.e("RewardsActivity", "onCreate: " + e.message)
        }
    }
}
