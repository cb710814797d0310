/*
 * Renders the loyalty widget from one card: the reward-star count, a circular progress value, gold
 * or green theming and a reward banner. init asks the presenter for the user's current card, and
 * setCurrentCard stores it and calls prepareView. prepareView sets fonts and texts and attaches
 * listeners, then runs setStatus, which themes the view and shows or hides the collect-reward
 * layout. Nothing in this class calls init, so the card arrives only once something outside calls
 * it. Progress is the star count scaled into degrees by a per-region stars-per-reward threshold.
 */
package com.jaldara.cee.widget

import android.content.Intent
import android.view.View
import com.jaldara.cee.R
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.contract.LoyaltyProgramWidgetViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.SbxWebView
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.FragmentLoyaltyProgramWidgetBinding
import com.jaldara.cee.model.Card
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.LoyaltyWidgetPresenter
import com.jaldara.cee.view.RewardActivity
import com.jaldara.cee.view.RewardsActivity

class LoyaltyProgramWidgetFragment : BaseFragment<LoyaltyProgramWidgetViewContract, LoyaltyWidgetPresenter, FragmentLoyaltyProgramWidgetBinding>({ LoyaltyWidgetPresenter() }, FragmentLoyaltyProgramWidgetBinding::inflate), LoyaltyProgramWidgetViewContract {

    // Holds the card from the latest setCurrentCard; the click listener reads it at tap time, so
    // taps always use the newest card.
    private var card: Card? = null

    fun init() {
        presenter.getUserCurrentCard()
    }

    override fun setCurrentCard(card: Card?) {
        this.card = card
        prepareView(binding)
    }

    private fun prepareView(binding: FragmentLoyaltyProgramWidgetBinding) {
        binding.collectYourReward.setFont(FontName.DemiBold)
        binding.currentStarsNumber.setFont(FontName.Regular)
        binding.currentStatusText.setFont(FontName.Regular)
        binding.currentStatusPrefixText.setFont(FontName.Regular)
        binding.shortHelpText.setFont(FontName.Regular)
        binding.moreInfoButton.setFont(FontName.Regular)
        binding.currentStarsNumber.text = (card?.starsCount ?: 0).toString()
        // A null card gives 0 stars and therefore 0 progress.
        binding.progressBar.progress = calculateProgress(card?.starsCount ?: 0)
        // A null card shows "0", matching currentStarsNumber.
        binding.progressLayoutCurrentStars.text = card?.starsCount?.toString() ?: 0.toString()
        setListeners(binding)
        setStatus()
    }

    private fun setListeners(binding: FragmentLoyaltyProgramWidgetBinding) {
        binding.root.setOnClickListener { _ ->
            SbxWebView.showBenefits(context)
        }

        binding.collectYourReward.setOnClickListener {
            // Exactly one reward opens the single-reward screen at position 0; any other count,
            // including 0 or a null card, opens the rewards list.
            if (card?.rewardsCount == 1)
                // Inside apply the context is the receiver, so startActivity is the Context's
                // method; nothing starts when the fragment has no context.
                context?.apply {
                    val intent = Intent(requireContext(), RewardActivity::class.java)
                    intent.putExtra(RewardActivity.POSITION, 0)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }

            else
                context?.apply {
                    val intent = Intent(requireContext(), RewardsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
        }
    }

    private fun setStatus() {
        if (card?.isGold() == true) {
            setGoldStatus(binding)
        } else setGreenStatus(binding)

        // A null card counts as 0 rewards and hides the banner; one reward or more shows it.
        if ((card?.rewardsCount ?: 0) >= 1) {
            setGetRewardStatus(binding)
        } else {
            binding.collectRewardLayout.visibility = View.GONE
        }
    }

    private fun setGreenStatus(binding: FragmentLoyaltyProgramWidgetBinding) {
        binding.currentStatusText.apply {
            text = context?.getString(R.string.loyalty_program_widget_green_status)
            setTextColor(resources.getColor(R.color.green_status_color, null))
        }
        binding.currentStarsNumber.setTextColor(resources.getColor(R.color.white, null))
        binding.currentTierStarImage.imageTintList = resources.getColorStateList(R.color.green_status_color, null)
        binding.progressBar.setIndicatorColor(resources.getColor(R.color.green_status_color, null))
        binding.coffeeImage.setImageResource(R.drawable.loyalty_widget_coffee_green)
    }

    private fun setGoldStatus(binding: FragmentLoyaltyProgramWidgetBinding) {
        binding.currentStatusText.apply {
            text = context?.getString(R.string.loyalty_program_widget_golden_status)
            setTextColor(resources.getColor(R.color.gold_status_color, null))
        }
        binding.currentStarsNumber.setTextColor(resources.getColor(R.color.gold_status_color, null))
        binding.currentTierStarImage.imageTintList = resources.getColorStateList(R.color.gold_status_color, null)
        binding.progressBar.setIndicatorColor(resources.getColor(R.color.gold_status_color, null))
        binding.coffeeImage.setImageResource(R.drawable.loyalty_widget_coffee_gold)
    }

    private fun setGetRewardStatus(binding: FragmentLoyaltyProgramWidgetBinding) {
        binding.collectRewardLayout.apply {
            visibility = View.VISIBLE
            // Only a green card gets the green background; any other card, including one that is
            // neither green nor gold, gets gold.
            setBackgroundColor(
                if (card?.isGreen() == true) resources.getColor(R.color.green_status_color, null) else resources.getColor(R.color.gold_status_color, null)
            )
        }
    }

    // Maps the collected stars onto the degrees of the circular progress track,
    // using the region's number of stars needed for a reward.
    private fun calculateProgress(currentStars: Int): Int {
        // Float division keeps the fraction: 40 stars out of 80 would give 0 in integer division.
        val starsCount: Float = currentStars.toFloat()
        // The Czech region codes use 100 stars; the Polish codes and every unknown region use 80.
        val starToReward: Float = when (User.getRegion()) {
            "en_CZ", "cs" -> STARS_TO_REWARD_CZ
            "pl", "en_PL" -> STARS_TO_REWARD_PL
            else -> STARS_TO_REWARD_PL
        }

        // For example, 50 stars in a Czech region give 50 / 100 * 300 = 150, and toInt drops any
        // fraction.
        return (starsCount / starToReward * TRACK_SIZE_DEGREES).toInt()
    }

    companion object {
        const val STARS_TO_REWARD_PL = 80f
        const val STARS_TO_REWARD_CZ = 100f
        /**
         * Progress is expressed as degrees out of this value.
         */
        const val TRACK_SIZE_DEGREES = 300
        const val TAG = "LoyaltyProgramWidgetFragment"
    }
}
