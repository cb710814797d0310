/*
 * Shows a rate-us screen whose OK button opens the Google Play link and whose skip button leaves
 * through the back-pressed dispatcher, so any registered back callbacks still run. Hilt provides
 * the presenter and the base class inflates the view binding.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import com.jaldara.cee.base.BaseActivity
import com.jaldara.cee.contract.RateUsViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.openGooglePlayLink
import com.jaldara.cee.databinding.ActivityRateUsBinding
import com.jaldara.cee.presenter.RateUsPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RateUsActivity :
    Hilt_RateUsActivity<RateUsViewContract, RateUsPresenter, ActivityRateUsBinding>(
        ActivityRateUsBinding::inflate
    ),
    RateUsViewContract {

    override fun getViewActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityCrashlyticsLog(RateUsActivity::class.java.name)

        // This runs in every onCreate, so a recreated activity, such as after rotation, calls it
        // again.
        presenter.rateUsSetFirstStart()

        setListeners(binding)
    }

    private fun setListeners(binding: ActivityRateUsBinding) {
        binding.okButton.setOnClickListener {
            openGooglePlayLink()
        }
        binding.skipButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
