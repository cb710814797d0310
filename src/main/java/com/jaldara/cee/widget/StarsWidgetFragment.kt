/*
 * Shows a card's star count as a progress drawable on an icon, can add a status line about the
 * next tier, and opens RewardsActivity when tapped. init stores the display options and asks the
 * presenter for the current card. The presenter hands the card back through setCurrentCard, which
 * stores it and builds the view in prepareView. prepareView reads the options set in init and
 * writes to binding, so the options must be set and the view created before the card arrives.
 */
package com.jaldara.cee.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.jaldara.cee.R
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.contract.StarsWidgetViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.StarsProgress
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.FragmentStarsWidgetBinding
import com.jaldara.cee.model.Card
import com.jaldara.cee.presenter.StarsWidgetPresenter
import com.jaldara.cee.view.RewardsActivity

class StarsWidgetFragment
    : BaseFragment<StarsWidgetViewContract, StarsWidgetPresenter, FragmentStarsWidgetBinding>(
    createPresenter = { StarsWidgetPresenter() },
    inflate = FragmentStarsWidgetBinding::inflate), StarsWidgetViewContract {

    // STARS_HISTORY shows the stars plus the residual stars measured against the next tier; any
    // other value shows the current stars against the reward.
    private var stars: String? = null
    // Only MODE_STARS_WITH_STATUS makes the status line visible.
    private var mode: String? = null
    private var gravity = 0
    private var animate = false
    private var card: Card? = null

    fun init(stars: String, mode: String, gravity: Int, animate: Boolean) {
        this.stars = stars
        this.mode = mode
        this.gravity = gravity
        this.animate = animate
        // The answer comes back through setCurrentCard.
        presenter.getUserCurrentCard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.widget.setOnClickListener {
            context?.let {
                val intent = Intent(context, RewardsActivity::class.java)
                // This flag lets startActivity work even when the context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.startActivity(intent)
            }
        }
        return view
    }

    private fun prepareView(binding: FragmentStarsWidgetBinding) {
        // Gravity.CENTER is always OR-ed in, so a gravity of 0 yields plain CENTER.
        binding.starsLayout.gravity = gravity or Gravity.CENTER
        binding.starsCountTextView.setFont(FontName.Light)
        binding.statusTextView.setFont(FontName.Regular)
        if (mode == MODE_STARS_WITH_STATUS) {
            binding.statusLayout.visibility = View.VISIBLE
            binding.statusTextView.text = status
        }
        card?.let {
            val starsCount: Int
            val starsCountMax: Int
            if (stars == STARS_HISTORY) {
                // starsCount must be non-null, or !! throws. For example, 5 stars plus 3 residual
                // shows 8.
                starsCount = (it.starsCount!! + it.residStarsCount).toInt()
                starsCountMax = it.getTierStarsCountToNextTier(context)
                binding.starsCountTextView.text = String.format("%d", starsCount)
            } else {
                starsCount = it.starsCount!!
                starsCountMax = it.starsCountToReward(context)
                binding.starsCountTextView.text = starsCount.toString()
            }
            // The count and the maximum set how full the progress drawable is.
            serviceStarsIcon(starsCount, starsCountMax)
        }
    }

    private fun serviceStarsIcon(starsCount: Int, starsCountMax: Int) {
        // Gold cards get the gold icon and colour; a null or non-gold card gets green.
        binding.starsImageView.setBackgroundResource(if (card?.isGold == true) R.drawable.stars_widget_icon_gold else R.drawable.stars_widget_icon_green)
        // Without a context, no progress drawable is set and the icon shows only its background.
        context?.let{ ctx ->
            val starsProgress = StarsProgress(
                ctx,
                starsCount,
                starsCountMax,
                ResourcesCompat.getColor(
                    resources,
                    if (card?.isGold == true) R.color.gold else R.color.green,
                    null
                ),
                animate
            )
            binding.starsImageView.setImageDrawable(starsProgress)
            if (animate) {
                starsProgress.start()
            }
        }
    }

    // Worked cases: a green card 0 stars from the next tier gives the green expired text, and at 4
    // stars away the green text is filled with 4. A gold card at 0 gives the gold expired text
    // with the expiry date, and otherwise the stars still needed. Any other card, a null card or
    // context, or any exception gives an empty string.
    private val status: String get() = try {
        card?.let {
            context?.let { ctx ->
                if (it.isGreen) {
                    if (it.howMuchStarsToNextTier(ctx) == 0) {
                        ctx.getString(R.string.stars_widget_green_expired)
                    } else {
                        String.format(
                            ctx.resources.getString(R.string.stars_widget_green),
                            it.howMuchStarsToNextTier(ctx)
                        )
                    }
                } else if (it.isGold) {
                    if (it.howMuchStarsToNextTier(ctx) == 0) {
                        String.format(
                            ctx.resources.getString(R.string.stars_widget_gold_expired),
                            it.getExpiredTierDate(ctx)
                        )
                    } else {
                        String.format(
                            ctx.resources.getString(R.string.stars_widget_gold),
                            it.howMuchStarsToNextTier(ctx)
                        )
                    }
                } else {
                    EMPTY_STRING
                }
            }
        } ?: EMPTY_STRING
    } catch (e: Exception) {
            EMPTY_STRING
    }

    override fun setCurrentCard(card: Card?) {
        this.card = card
        // Runs on every delivery, even a null card, which still sets gravity, fonts and, in status
        // mode, an empty status.
        prepareView(binding)
    }

    companion object {
        const val MODE_STARS = "stars"
        const val MODE_STARS_WITH_STATUS = "starsWithStatus"
        const val STARS_DEFAULT = "starsDefault"
        const val STARS_HISTORY = "starsHistory"
        const val TAG = "StarsWidgetFragment"
        const val EMPTY_STRING = ""
    }
}
