/*
 * Screen for changing the account password. It sets up auth and region handling through the
 * delegated implementations, styles the views, attaches validators to the password fields and
 * wires the buttons. The OK button hands the work to the presenter's changePassword. Cancel only
 * closes the screen. The forgot-password button replaces this screen with ForgotPasswordActivity.
 * In onCreate the steps run in this order: crash logging, auth, region, then view preparation.
 */
package com.jaldara.cee.view

import android.content.Intent
import android.os.Bundle
import com.jaldara.cee.R
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.contract.ChangePasswordViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.ValidateSet
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityChangePasswordBinding
import com.jaldara.cee.presenter.ChangePasswordPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity<ChangePasswordViewContract, ChangePasswordPresenter, ActivityChangePasswordBinding>(ActivityChangePasswordBinding::inflate), ChangePasswordViewContract,
    AuthView by AuthViewImpl(), RegionView by RegionViewImpl() {
    override fun getViewActivity(): ChangePasswordActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(ChangePasswordActivity::class.java.name)
        initAuth(lifecycle, this)
        initRegion(this)
        prepareView(binding)
    }

    @Deprecated("")
    override fun onBackPressed() {
        // removeTasks runs before super, which finishes the activity; the cancel button calls
        // finish directly and skips this step.
        presenter.removeTasks()
        super.onBackPressed()
    }

    private fun prepareView(binding: ActivityChangePasswordBinding) {
        binding.title.setFont(FontName.DemiBold)
        binding.textView.setFont(FontName.Regular)
        binding.cancelButton.setFont(FontName.DemiBold)
        binding.okButton.setFont(FontName.DemiBold)
        binding.forgotPasswordButton.setFont(FontName.DemiBold)

        binding.oldPasswordEditText.setValidator(ValidateSet.Enum.PASSWORD)
        // Only the new-password field carries the three validator hint strings, indexed 0 to 2,
        // and it is linked to the repeat field.
        binding.newPasswordEditText.apply {
            setValidator(ValidateSet.Enum.PASSWORD_AND_REPEAT)
            addInputToValidate(binding.repeatNewPasswordEditText)
            addValidatorInfo(0, R.string.validate_password_0)
            addValidatorInfo(1, R.string.validate_password_1)
            addValidatorInfo(2, R.string.validate_password_2)
        }
        // The repeat field uses the FROM_REPEAT variant and links back to the new-password field,
        // so each of the two fields references the other.
        binding.repeatNewPasswordEditText.apply {
            setValidator(ValidateSet.Enum.PASSWORD_AND_REPEAT_FROM_REPEAT)
            addInputToValidate(binding.newPasswordEditText)
        }
        setListeners(binding)
    }

    private fun setListeners(binding: ActivityChangePasswordBinding) {
        binding.cancelButton.setOnClickListener { finish() }
        binding.cancelButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        binding.okButton.setOnClickListener { presenter.changePassword() }
        binding.okButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        binding.forgotPasswordButton.setOnClickListener {
            // Calling finish after starting ForgotPasswordActivity removes this screen from the
            // back stack, so pressing back there does not return here.
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
            finish()
        }
        binding.forgotPasswordButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
    }
}
