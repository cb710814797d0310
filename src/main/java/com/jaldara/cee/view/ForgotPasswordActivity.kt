/*
 * Collects an email address and asks the presenter to send a password reset. Region handling is
 * delegated to RegionViewImpl. onCreate sets the delegate up with this activity, then runs the
 * presenter's region setup, then shows the region picker if no region has been chosen. Back and
 * Cancel both close the screen, but only Back tells the presenter to drop its pending tasks first.
 */
package com.jaldara.cee.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.contract.ForgotPasswordContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.ValidateSet
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityForgotPasswordBinding
import com.jaldara.cee.presenter.ForgotPasswordPresenter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity<ForgotPasswordContract, ForgotPasswordPresenter, ActivityForgotPasswordBinding>(ActivityForgotPasswordBinding::inflate), ForgotPasswordContract, RegionView by RegionViewImpl() {

    /**
     * Required by RegionView; it hands the delegate this activity as an AppCompatActivity.
     */
    override fun getViewActivity(): AppCompatActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(ForgotPasswordActivity::class.java.name)
        // The delegate is given this activity before the presenter's region setup and the picker
        // check run. The picker is identified by the forgot-password tag.
        initRegion(this)
        presenter.initRegion()
        showRegionSelectFragmentIfNotSelected(RegionSelectFragment.TAG_FORGOT_PASSWORD)
        prepareView(binding)
    }

    @Deprecated("")
    override fun onBackPressed() {
        presenter.removeTasks()
        super.onBackPressed()
    }

    private fun prepareView(binding: ActivityForgotPasswordBinding) {
        binding.apply {
            title.setFont(FontName.DemiBold)
            textView.setFont(FontName.Regular)
            cancelButton.setFont(FontName.DemiBold)
            okButton.setFont(FontName.DemiBold)
            // The email field validates its input against the EMAIL rule.
            emailEditText.setValidator(ValidateSet.Enum.EMAIL)
            initListeners(binding)
        }
    }

    private fun initListeners(binding: ActivityForgotPasswordBinding) {
        binding.apply {
            okButton.setOnClickListener {
                // Nothing is passed from here; sending is left entirely to the presenter.
                presenter.sendForgotPassword()
            }
            // Both buttons share the same touch listener from HelperActivity.
            okButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            cancelButton.setOnClickListener {
                // This closes the screen directly, without the presenter.removeTasks() call that
                // Back makes.
                finish()
            }
            cancelButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        }
    }
}
