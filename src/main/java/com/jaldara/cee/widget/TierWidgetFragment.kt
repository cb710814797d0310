/*
 * Shows a tier rewards banner whose color, icon, text and tap target depend on the user's card.
 * When the view is created, the fragment asks its presenter for the current card. A card passed to
 * setCurrentCard is stored, and prepareView redraws the banner and records linkType. The click
 * listener reads linkType only at tap time, so it follows the latest drawn state: it opens the
 * single-reward screen or the rewards list, or does nothing when linkType is null.
 */
package com.jaldara.cee.widget

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.jaldara.cee.R
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.contract.TierWidgetViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.FragmentTierWidgetBinding
import com.jaldara.cee.model.Card
import com.jaldara.cee.presenter.TierWidgetPresenter
import com.jaldara.cee.view.RewardActivity
import com.jaldara.cee.view.RewardsActivity

class TierWidgetFragment :
    BaseFragment<TierWidgetViewContract, TierWidgetPresenter, FragmentTierWidgetBinding>(
        { TierWidgetPresenter() },
        FragmentTierWidgetBinding::inflate
    ), TierWidgetViewContract {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the binding in this call, and the listener below and the redraw in
        // setCurrentCard both use binding, so they must come after it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        init()
        binding.widget.setOnClickListener {
            // A null linkType matches neither branch, so the tap is ignored; this happens before
            // any card is drawn and when there are no rewards.
            when (linkType) {
                LINK_TYPE_REWARD -> {
                    // context is null once the fragment is detached, and let then skips the
                    // launch.
                    context?.let {
                        val intent = Intent(context, RewardActivity::class.java)
                        intent.putExtra(RewardActivity.POSITION, 0)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        it.startActivity(intent)
                    }
                }
                LINK_TYPE_MORE_REWARDS -> {
                    context?.let {
                        val intent = Intent(context, RewardsActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        it.startActivity(intent)
                    }
                }
            }
        }
        return view
    }

    /**
     * Types of the reward link
     */
    companion object {
        /**
         * These are the values prepareView stores in linkType and the click listener matches
         * against.
         */
        private const val LINK_TYPE_REWARD = "reward"
        private const val LINK_TYPE_MORE_REWARDS = "moreRewards"
    }

    // User's card
    private var card: Card? = null

    // Type of the reward link to redirect
    private var linkType: String? = null

    /**
     * Requests the current card for the Widget
     */
    fun init() {
        presenter.getCurrentCard()
    }

    // The card is stored before redrawing because prepareView reads the field, not a parameter; a
    // null card leaves the banner and linkType as they were.
    override fun setCurrentCard(card: Card?) {
        this.card = card
        prepareView(binding)
    }

    /**
     * Prepare and set the text message for the Tier Star's Widget
     *
     * @param binding Tier Star's Widget binding
     */
    private fun prepareView(binding: FragmentTierWidgetBinding) {
        // The font is applied on every redraw, even when card is null.
        binding.statusTextView.setFont(FontName.DemiBold)
        card?.let { card ->
            val tierColor = if (card.isGold)
                ResourcesCompat.getColor(resources, R.color.gold, null)
            else
                ResourcesCompat.getColor(resources, R.color.green, null)

            // Branches are tested in order, and exactly 1 reward is checked first, so the
            // greater-than branch only sees other counts; for example, rewardsCount 3 shows the
            // more-rewards star and text and sets LINK_TYPE_MORE_REWARDS.
            when {
                card.rewardsCount == 1 -> { // There is only 1 reward
                    binding.widget.setBackgroundColor(tierColor)
                    binding.iconImageView.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_rewards_star_white)
                    }
                    binding.statusTextView.text = resources.getString(R.string.tier_widget_reward)
                    binding.arrowImageView.visibility = View.VISIBLE
                    linkType = LINK_TYPE_REWARD
                }
                card.rewardsCount!! > 1 -> { // There are more then 1 rewards
                    binding.widget.setBackgroundColor(tierColor)
                    binding.iconImageView.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_rewards_star_more_white)
                    }
                    binding.statusTextView.text = resources.getString(R.string.tier_widget_more_rewards)
                    binding.arrowImageView.visibility = View.VISIBLE
                    linkType = LINK_TYPE_MORE_REWARDS
                }
                else -> { // There are no available rewards
                    // Counts of 0 or below reach here: the background turns neutral, the tier
                    // color moves to the text, the icon and arrow are hidden, and linkType is
                    // cleared so taps do nothing.
                    binding.widget.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.slate_97,
                            null
                        )
                    )
                    binding.iconImageView.visibility = View.GONE
                    binding.statusTextView.apply {
                        setTextColor(tierColor)
                        text = resources.getString(R.string.tier_widget_no_reward)
                    }
                    binding.arrowImageView.visibility = View.GONE
                    linkType = null
                }
            }
        }
    }
}
