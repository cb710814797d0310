/*
 * Runs the rewards cup screen. init sets the action bar title from login state and card tier, then
 * either fetches reward data or shows the stored rewards. removeTasks removes the HttpAsyncTask
 * under the "rewards" key, and getStarsInfo gives the current card to the view, logging any
 * exception instead of throwing it.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.R
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.RewardsCupViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.model.RewardAdapter
import com.jaldara.cee.model.User

class RewardsCupPresenter: MVPPresenter<RewardsCupViewContract>() {
    fun init() {
        if(!User.isLoggedWithCard()) {
            view?.initActionBar(R.string.action_rewards)
        }
        else {
            User.getCurrentCard()?.let { currentCard ->
                view?.initActionBar(if (currentCard.isGold()) R.string.action_rewards_cup_title_gold else R.string.action_rewards_cup_title_green)
                // A null updateAt means this card's reward data has not been loaded, so a fetch
                // starts instead of showing the list.
                if (currentCard.rewardAdapter.updateAt == null)
                    getRewardData()
                else
                    view?.showRewards()
            }
        }
    }

    fun getRewardData() {
        RewardAdapter.getData(view?.getViewActivity())
    }

    fun removeTasks() {
        HttpAsyncTask.removeTask("rewards")
    }

    fun getStarsInfo() {
        try {
            view?.setStarsInfo(User.getCurrentCard())
        }
        catch (e: Exception) {
            LogEx.e("RewardsCupActivity", "init: " + e.message)
        }
    }
}
