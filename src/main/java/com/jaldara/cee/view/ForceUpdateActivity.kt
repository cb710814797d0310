/*
 * Shows a blocking screen that asks the user to update the app. The store button opens the app's
 * store listing through a market: URI, and a failed launch is logged, not thrown. When the
 * presenter reports a login with a card, a link opens the card display in PayActivity. After
 * onCreate, the only behaviour is these two click listeners.
 */
package com.jaldara.cee.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.jaldara.cee.contract.ForceUpdateContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityForceUpdateBinding
import com.jaldara.cee.presenter.ForceUpdatePresenter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForceUpdateActivity : Hilt_ForceUpdateActivity<ForceUpdateContract, ForceUpdatePresenter, ActivityForceUpdateBinding>(
    ActivityForceUpdateBinding::inflate), ForceUpdateContract {

    companion object {
        /**
         * The market: scheme is handled by an installed store app and opens the listing for the
         * given package id.
         */
        private const val STARBUCKS_GOOGLE_PLAY_URI = "market://details?id=com.jaldara.cee"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(ForceUpdateActivity::class.java.name)
        prepareView(binding)
    }

    private fun prepareView(binding: ActivityForceUpdateBinding) {
        binding.apply {
            titleTextView.setFont(FontName.DemiBold)
            bodyTextView.setFont(FontName.Demi)
            showCardTextView.setFont(FontName.DemiBold)
            // Hidden unless the presenter reports that the user is logged in with a card.
            showCardTextView.visibility =
                if(presenter.isUserLoggedInWithCard()) View.VISIBLE else View.GONE
        }
        setListeners(binding)
    }

    private fun setListeners(binding: ActivityForceUpdateBinding) {
        binding.googlePlayButton.setOnClickListener {
            // A device without a store app has nothing to open the link.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STARBUCKS_GOOGLE_PLAY_URI)))
            } catch (ex: ActivityNotFoundException) {
                LogEx.e("ForceUpdateActivity", "googlePlayButton: $ex")
            }
        }
        binding.showCardTextView.setOnClickListener {
            // Unlike the store button, this call is not wrapped in a try block.
            PayActivity.showBack(it.context, true)
        }
    }
}
