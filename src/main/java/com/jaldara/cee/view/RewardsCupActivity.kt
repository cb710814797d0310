/*
 * Shows the member's stars on the rewards screen: onCreate marks the rewards drawer row, starts
 * the region, auth and shake-to-pay delegates, sets up the drawer and fonts, then has the
 * presenter init and fetch the stars info. The presenter answers through the contract:
 * setStarsInfo fills the three texts from a Card, and showRewards fetches the stars again and
 * starts the cup fragment and the tier widget. A back press first removes the presenter's tasks.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.RewardsCupViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityRewardsCupBinding
import com.jaldara.cee.model.Card
import com.jaldara.cee.presenter.RewardsCupPresenter
import com.jaldara.cee.widget.RewardsCupFragment
import com.jaldara.cee.widget.TierWidgetFragment
import dagger.hilt.android.AndroidEntryPoint
import com.jaldara.cee.core.initActionBar as initSupportActionBar

/**
 * The rewards cup: the card's stars drawn in a cup (libGDX), the stars count and what they lead to,
 * and the tier widget that opens the rewards.
 */
@AndroidEntryPoint
class RewardsCupActivity : Hilt_RewardsCupActivity<RewardsCupViewContract, RewardsCupPresenter, ActivityRewardsCupBinding>(ActivityRewardsCupBinding::inflate),
    RewardsCupViewContract, AndroidFragmentApplication.Callbacks,
    AuthView by AuthViewImpl(), RegionView by RegionViewImpl(), ShakeToPayView by ShakeToPayViewImpl() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the base onCreate and the drawer's setUp below, so the drawer finds the
        // rewards row selected.
        NavigationDrawerFragment.currentSelectedItem = NavigationDrawerFragment.DrawerItems.DRAWER_REWARDS
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(RewardsCupActivity::class.java.name)
        initRegion(this)
        initAuth(lifecycle, this)
        initShakeToPay(applicationContext, lifecycle)
        binding.navigationDrawer.getFragment<NavigationDrawerFragment>().setUp(binding.drawerLayout)
        binding.starsCountTextView.setFont(FontName.Light)
        binding.starsInfoTextView.setFont(FontName.Regular)
        binding.starsInfo2TextView.setFont(FontName.Regular)
        // The order is kept: init first, then the stars request, whose answer arrives in
        // setStarsInfo.
        presenter.init()
        presenter.getStarsInfo()
    }

    @Deprecated("")
    override fun onBackPressed() {
        // Pending presenter tasks are removed before the base class handles the back press.
        presenter.removeTasks()
        super.onBackPressed()
    }

    override fun initActionBar(titleRes: Int) {
        // The core initActionBar is imported under another name so it does not clash with this
        // override; without an action bar the safe call does nothing.
        supportActionBar?.initSupportActionBar(titleRes)
    }

    override fun setStarsInfo(card: Card) {
        binding.starsCountTextView.text = card.starsCount.toString()
        binding.starsInfoTextView.text = getString(R.string.rewards_cup_stars_to_reward, card.howMuchStarsToReward(this))
        // Gold and green cards use different texts, both filled with the stars left to the next
        // tier.
        binding.starsInfo2TextView.text = getString(
            if (card.isGold) R.string.stars_widget_gold else R.string.stars_widget_green, card.howMuchStarsToNextTier(this)
        )
    }

    /**
     * Called when the rewards have loaded: the stars count, the cup and the tier widget show them.
     */
    override fun showRewards() {
        presenter.getStarsInfo()
        binding.rewardsCupFragment.getFragment<RewardsCupFragment>().initAndAnimateCup()
        binding.tierWidget.getFragment<TierWidgetFragment>().init()
    }

    override fun exit() {
        finish()
    }

    override fun getViewActivity(): Activity = this
}
