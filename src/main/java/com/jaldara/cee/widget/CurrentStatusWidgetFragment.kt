/*
 * Shows a loyalty card's tier status in a widget: either green progress toward the next tier, or a
 * gold layout with the stars still to collect. onCreateView runs the base class first and then
 * init, which asks the presenter for the current card. setCurrentCard stores whatever card it
 * receives and rebuilds the whole view from it. Every render goes through prepareView, and then
 * setStatus picks one of the two layouts, so a changed card shows only after another
 * setCurrentCard call.
 */
package com.jaldara.cee.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldara.cee.R
import com.jaldara.cee.base.BaseFragment
import com.jaldara.cee.contract.CurrentStatusViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.SbxWebView
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.FragmentCurrentStatusWidgetBinding
import com.jaldara.cee.model.Card
import com.jaldara.cee.presenter.CurrentStatusWidgetPresenter

class CurrentStatusWidgetFragment : BaseFragment<CurrentStatusViewContract, CurrentStatusWidgetPresenter, FragmentCurrentStatusWidgetBinding>({ CurrentStatusWidgetPresenter() }, FragmentCurrentStatusWidgetBinding::inflate), CurrentStatusViewContract {
    // The last card passed to setCurrentCard; null stands for no card and renders as green with
    // zero counts.
    private var card: Card? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super runs first so the view exists before the card is requested.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        init()

        return view
    }

    fun init() {
        presenter.getCurrentCard()
    }

    override fun setCurrentCard(card: Card?) {
        this.card = card
        prepareView(binding)
    }

    private fun prepareView(binding: FragmentCurrentStatusWidgetBinding) {
        binding.currentStatus.setFont(FontName.DemiBold)
        binding.missingStarsToNextTier.setFont(FontName.Regular)
        binding.nextTier.setFont(FontName.Regular)
        binding.currentStars.setFont(FontName.DemiBold)
        binding.startToNextTier.setFont(FontName.DemiBold)

        // setOnClickListener replaces any earlier listener, so repeated renders keep a single
        // handler.
        binding.root.setOnClickListener { _ ->
            SbxWebView.showBenefits(context)
        }

        setStatus()
    }

    private fun setStatus() {
        // Only a non-null card whose isGold returns true takes the gold path, so setGoldStatus can
        // rely on card being non-null; a null card or a false result goes green.
        if (card?.isGold() == true) {
            setGoldStatus(binding)
        } else setGreenStatus(binding)
    }

    private fun setGreenStatus(binding: FragmentCurrentStatusWidgetBinding) {
        binding.goldStatusLayout.visibility = View.GONE
        binding.greenStatusLayout.visibility = View.VISIBLE
        binding.currentStatus.text = context?.getString(R.string.loyalty_program_widget_green_status)
        binding.currentStatusStarImage.imageTintList = resources.getColorStateList(R.color.green_status_color, null)
        // A null card shows "0" in each of these three counts; a card with 20 tier stars makes the
        // first one read "20".
        binding.currentStars.text = (card?.tierStarsCount ?: 0).toString()
        binding.startToNextTier.text = (card?.getTierStarsCountToNextTier(context) ?: 0).toString()
        binding.missingStarsToNextTier.text = (card?.howMuchStarsToNextTier(context) ?: 0).toString()
        // The bar runs from 0 to the stars the next tier requires, so max 50 with 20 tier stars
        // fills 40%. Without a card both are 0.
        binding.progressBar.max = card?.getTierStarsCountToNextTier(binding.progressBar.context) ?: 0
        binding.progressBar.progress = card?.tierStarsCount ?: 0
    }

    private fun setGoldStatus(binding: FragmentCurrentStatusWidgetBinding) {
        binding.goldStatusLayout.visibility = View.VISIBLE
        binding.greenStatusLayout.visibility = View.GONE

        binding.currentStatus.apply {
            text = context?.getString(R.string.loyalty_program_widget_golden_status)
            setTextColor(resources.getColor(R.color.gold_status_color, null))
        }
        binding.arrowImage.imageTintList = resources.getColorStateList(R.color.gold_status_color, null)
        // The count is formatted into the string resource; card is non-null here because only gold
        // cards reach this method.
        binding.starsToCollect.text = getString(R.string.current_status_widget_stars_to_collect, card?.howMuchStarsToNextTier(context))
        binding.currentStatusStarImage.imageTintList = resources.getColorStateList(R.color.gold_status_color, null)
    }
}
