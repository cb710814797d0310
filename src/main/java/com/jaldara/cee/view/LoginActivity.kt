/*
 * Login screen that passes user actions to LoginPresenter and lets the presenter drive the UI back
 * through the LoginViewContract callbacks: prefilling the login, selecting a region, holding and
 * dismissing a dialog, showing the OneTrust banner and opening other screens. Region handling is
 * delegated to a RegionViewImpl. onCreate must bind regionSelectBinding before prepareView and
 * setupListeners use it, and it calls presenter.init last, once the views are ready for the
 * presenter's callbacks.
 */
package com.jaldara.cee.view

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.jaldara.cee.R
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.contract.LoginViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.ValidateSet
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.showToast
import com.jaldara.cee.databinding.ActivityLoginBinding
import com.jaldara.cee.databinding.RegionSelectBinding
import com.jaldara.cee.model.User
import com.jaldara.cee.onetrust.OneTrustManager
import com.jaldara.cee.presenter.LoginPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<LoginViewContract, LoginPresenter, ActivityLoginBinding>(ActivityLoginBinding::inflate), LoginViewContract,
    RegionView {

    companion object {
        const val TAG = "LoginActivity"

        const val SOURCE_LOGIN_REQUIRED = "sourceLoginRequired"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(LoginActivity::class.java.name)
        initRegion(this)

        binding.run {
            // Assigns the lateinit regionSelectBinding. prepareView, setRegionSelect and any
            // presenter callback that reaches it would throw if they ran before this line.
            regionSelectBinding = RegionSelectBinding.bind(regionSelect)
            prepareView(this)
            setupListeners(this)
        }

        addOnBackPressedCallback()
        presenter.init(intent.extras)
    }

    override fun onResume() {
        super.onResume()
        // Evaluated again on every resume, so the region selector hides as soon as
        // User.chooseRegion reports true, for example after the user returns from another screen.
        binding.regionSelect.visibility = if (User.chooseRegion(this)) View.GONE else View.VISIBLE
    }

    private fun prepareView(activityBinding: ActivityLoginBinding) {
        activityBinding.apply {
            title.setFont(FontName.DemiBold)
            regionSelectBinding.regionTextView.setFont(FontName.Regular)
            regionSelectBinding.region0Button.setFont(FontName.Regular)
            regionSelectBinding.region1Button.setFont(FontName.Regular)
            regionSelectBinding.regionTextViewValidate.setFont(FontName.Regular)
            actionLoginForgotText1.setFont(FontName.DemiBold)
            forgotPasswordLink.setFont(FontName.DemiBold)
            actionLoginForgotText2.setFont(FontName.DemiBold)
            cancelButton.setFont(FontName.DemiBold)
            okButton.setFont(FontName.DemiBold)
            emailEditText.setValidator(ValidateSet.Enum.LOGIN)
            passwordEditText.setValidator(ValidateSet.Enum.PASSWORD)
            forgotPasswordLink.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setupListeners(activityBinding: ActivityLoginBinding) {
        activityBinding.run {
            forgotPasswordLink.setOnClickListener { startForgotPasswordActivity() }
            cancelButton.setOnClickListener { presenter.onCancel() }
            cancelButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            // Binds a fresh RegionSelectBinding over the same included view on each click and
            // hands it to the presenter.
            okButton.setOnClickListener { presenter.onLoginClick(RegionSelectBinding.bind(binding.regionSelect)) }
            okButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        }
    }

    private fun startForgotPasswordActivity() {
        val intent = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
        startActivity(intent)
    }

    /**
     * The callback is enabled and tied to this activity's lifecycle, so every back press goes to
     * the presenter instead of the default finish. It is removed automatically when the activity
     * is destroyed.
     */
    private fun addOnBackPressedCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                 override fun handleOnBackPressed() {
                     presenter.onBackPressed()
                }
            }
        )
    }

    override fun setLogin(login: String) {
        binding.emailEditText.setText(login)
    }

    override fun getViewActivity(): LoginActivity = this

    override fun setRegionSelect(region: String) {
        regionSelectBinding.run {
            User.setRegionSelect(region0Button, region1Button, region)
        }
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * Holds the dialog most recently handed over by the presenter. dismissDialog does nothing
     * while it is null, and passing null to setDialogFragment clears it.
     */
    var dialog: DialogFragment? = null

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun setDialogFragment(dialog: DialogFragment?) {
        this.dialog = dialog
    }

    override fun onInitOneTrustError() {
        showToast(R.string.network_error, Toast.LENGTH_SHORT)
    }

    override fun showOneTrustBannerIfNecessary(oneTrustManager: OneTrustManager) {
        // Gives the manager presenter.doLogin as the action to run; when that action runs is
        // decided by OneTrustManager.
        oneTrustManager.showBannerIfNecessary(this) { presenter.doLogin() }
    }

    override fun startSlideActivity() {
        val intent = Intent(this@LoginActivity, SlideActivity::class.java)
        startActivity(intent)
    }

    /**
     * Created in the constructor, so it exists before onCreate calls initRegion. All RegionView
     * methods of this activity forward to it.
     */
    private val regionViewImpl = RegionViewImpl()

    override fun initRegion(activity: AppCompatActivity) {
        regionViewImpl.initRegion(activity)
    }

    override fun onPauseNoSetTime() {
        regionViewImpl.onPauseNoSetTime()
    }

    override fun showRegionSelectFragmentIfNotSelected(tag: String): Boolean {
        return regionViewImpl.showRegionSelectFragmentIfNotSelected(tag)
    }

    /**
     * Set only in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var regionSelectBinding: RegionSelectBinding
}
