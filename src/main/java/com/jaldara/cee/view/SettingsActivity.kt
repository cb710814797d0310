/*
 * Settings screen that wires its switches, links and buttons to a SettingsPresenter and redraws
 * itself when the presenter calls back through setIsLogged, setSettings, showRegionSelectFragment
 * and showOneTrustPreferenceCenter. onCreate does one-time setup: drawer selection, the delegated
 * region and shake-to-pay helpers, the action bar and the click listeners. onResume runs on every
 * return to the screen: it restyles the views, applies the current login state, then asks the
 * presenter to refresh the settings. The presenter's isLogged() is the shared state that decides
 * which rows are visible and whether the login-dependent clicks do anything.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.SettingsViewContract
import com.jaldara.cee.core.AirshipAutopilot
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.NotificationService
import com.jaldara.cee.core.SbxWebView
import com.jaldara.cee.core.TextRadioButton
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.showToast
import com.jaldara.cee.databinding.ActivitySettingsBinding
import com.jaldara.cee.model.CommunicationLanguage
import com.jaldara.cee.onetrust.OneTrustManager
import com.jaldara.cee.presenter.SettingsPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity<SettingsViewContract, SettingsPresenter, ActivitySettingsBinding>(
    ActivitySettingsBinding::inflate
), SettingsViewContract, RegionView by RegionViewImpl(), ShakeToPayView by ShakeToPayViewImpl() {
        /**
         * Returns the settings content container as this activity's content view.
         */
        override fun getContentViewContainer(): View = binding.settingsContentContainer

        override fun onCreate(savedInstanceState: Bundle?) {
            // Written to a static field before super.onCreate and before the drawer setUp call
            // below, so both run with the settings entry already marked as selected.
            NavigationDrawerFragment.currentSelectedItem = NavigationDrawerFragment.DrawerItems.DRAWER_SETTINGS
            super.onCreate(savedInstanceState)
            activityCrashlyticsLog(SettingsActivity::class.java.name)

            // These two calls go to the RegionViewImpl and ShakeToPayViewImpl delegates from the
            // class header; the shake-to-pay helper gets the application context and this
            // activity's lifecycle.
            initRegion(this)
            initShakeToPay(applicationContext, lifecycle)

            // The drawer fragment is read from its container after super.onCreate, so the binding
            // is inflated by this point.
            val drawerFragment = binding.navigationDrawer.getFragment<NavigationDrawerFragment>()
            drawerFragment.setUp(binding.drawerLayout)

            supportActionBar?.initActionBar(R.string.action_settings)

            setListeners(binding)
        }

        /**
         * Runs on each resume, so returning from login, register, logout or account screens shows
         * the current state. setIsLogged is called directly with the presenter's value before
         * updateSettings asks the presenter to refresh the switches.
         */
        override fun onResume() {
            super.onResume()
            this.prepareView(binding)
            setIsLogged(presenter.isLogged())
            presenter.updateSettings()
        }

        private fun prepareView(binding: ActivitySettingsBinding) {
            binding.locationTextView.setFont(FontName.Regular)
            binding.locationSwitchOff.setFont(FontName.Regular)
            binding.locationSwitchOn.setFont(FontName.Regular)

            binding.notificationTextView.setFont(FontName.Regular)
            binding.notificationSwitchOff.setFont(FontName.Regular)
            binding.notificationSwitchOn.setFont(FontName.Regular)

            binding.userEditAccountLink.setFont(FontName.Demi)

            binding.shakeToPayTextView.setFont(FontName.Regular)
            binding.shakeToPaySwitchOff.setFont(FontName.Regular)
            binding.shakeToPaySwitchOn.setFont(FontName.Regular)

            binding.cardViewsLink.setFont(FontName.Demi)
            binding.termsLink.setFont(FontName.Demi)
            binding.helpLink.setFont(FontName.Demi)
            binding.faqLink.setFont(FontName.Demi)
            binding.privacyPolicyLink.setFont(FontName.Demi)
            binding.manageCookiesLink.setFont(FontName.Demi)

            binding.signUpButton.setFont(FontName.DemiBold)
            binding.signInButton.setFont(FontName.DemiBold)
            binding.logoutButton.setFont(FontName.DemiBold)

            binding.versionTextView.setFont(FontName.Regular)
            // The version label is the localized prefix, a fixed version number and the result of
            // getBuildVariant, joined as one string.
            binding.versionTextView.text = getString(R.string.action_settings_version) + " 1.9.6" + getBuildVariant()
        }

        /**
         * Shows or hides the language row and its divider together. Fonts and the checked option
         * are applied only when the row is visible.
         */
        private fun prepareCommunicationLanguage(binding: ActivitySettingsBinding, isVisible: Boolean) {
            binding.communicationLanguageSwitch.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.communicationLanguageSwitchDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                binding.communicationLanguageTextView.setFont(FontName.Regular)
                binding.communicationLanguageSwitch0.setFont(FontName.Regular)
                binding.communicationLanguageSwitch1.setFont(FontName.Regular)
                // Maps the stored language code to one of two options. "pl" and "cs" check option
                // 0, while "en", "en_PL" and "en_CZ" check option 1. A null value leaves both
                // options as they are. Any other code, such as "de", checks option 0 and also
                // saves 0 through the presenter.
                when (CommunicationLanguage.getValue()) {
                    null -> {}
                    "pl" -> binding.communicationLanguageSwitch0.isChecked = true
                    "cs" -> binding.communicationLanguageSwitch0.isChecked = true
                    "en" -> binding.communicationLanguageSwitch1.isChecked = true
                    "en_PL" -> binding.communicationLanguageSwitch1.isChecked = true
                    "en_CZ" -> binding.communicationLanguageSwitch1.isChecked = true
                    else -> {
                        /* defaults */
                        binding.communicationLanguageSwitch0.isChecked = true
                        presenter.communicationLanguageDoSave(0)
                    }
                }
            }
        }

        /**
         * Each login-dependent click checks presenter.isLogged() when it fires, not when the
         * listener is set. A tap that lands after the login state changed, but before setIsLogged
         * has hidden the view, therefore does nothing.
         */
        private fun setListeners(binding: ActivitySettingsBinding) {
            binding.locationSwitchOff.setOnClickListener { presenter.setLocation(false) }
            binding.locationSwitchOn.setOnClickListener { presenter.setLocation(true) }
            binding.notificationSwitchOff.setOnClickListener { presenter.setNotification(false) }
            binding.notificationSwitchOn.setOnClickListener { presenter.setNotification(true) }
            binding.userEditAccountLink.setOnClickListener {
                if (presenter.isLogged()) {
                    startActivity(Intent(this, UserEditAccountActivity::class.java))
                }
            }
            binding.shakeToPaySwitchOff.setOnClickListener { presenter.setShakeToPay(false) }
            binding.shakeToPaySwitchOn.setOnClickListener { presenter.setShakeToPay(true) }
            // Option indexes 0 and 1 match the indexes that prepareCommunicationLanguage checks
            // and saves.
            binding.communicationLanguageSwitch0.setOnClickListener { presenter.communicationLanguageDoSave(0) }
            binding.communicationLanguageSwitch1.setOnClickListener { presenter.communicationLanguageDoSave(1) }
            binding.cardViewsLink.setOnClickListener {
                if (presenter.isLogged()) {
                    startActivity(Intent(this, CardViewsActivity::class.java))
                }
            }
            binding.termsLink.setOnClickListener { SbxWebView.showTerms(this) }
            binding.helpLink.setOnClickListener { SbxWebView.showHelp(this) }
            binding.faqLink.setOnClickListener { SbxWebView.showFAQ(this) }
            binding.privacyPolicyLink.setOnClickListener { SbxWebView.showPrivacyPolicy(this) }
            binding.logoutButton.setOnClickListener {
                if (presenter.isLogged()) {
                    // The logout dialog is shown with an empty tag, so it cannot be looked up by
                    // tag later.
                    LogoutFragment().show(supportFragmentManager, "")
                }
            }
            binding.signUpButton.setOnClickListener {
                if (presenter.isLogged().not()) {
                    startActivity(Intent(this, RegisterActivity::class.java))
                }
            }
            // The sign-up, sign-in and manage-cookies views share one touch listener from
            // HelperActivity.
            binding.signUpButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            binding.signInButton.setOnClickListener {
                if (presenter.isLogged().not()) {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            binding.signInButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            // Manage cookies goes through the presenter, which decides whether to call
            // showOneTrustPreferenceCenter.
            binding.manageCookiesLink.setOnClickListener { presenter.openOneTrust() }
            binding.manageCookiesLink.setOnTouchListener(HelperActivity.buttonBottomFocusListener)
        }

        private fun copyChannelId(activity: SettingsActivity, view: View): Boolean {
            val channelId = AirshipAutopilot.getChannelId()
            val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (channelId != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("channel", channelId))
                activity.showToast("Channel id copied to the clipboard", Toast.LENGTH_SHORT)
            }
            return true
        }

        /**
         * Logged in shows the account edit, shake-to-pay and card views rows with their dividers,
         * plus the logged-in bottom layout. Logged out hides all of these and shows only the
         * sign-up and sign-in layout. The language row follows the same flag.
         */
        override fun setIsLogged(isLogged: Boolean) {
            binding.userEditAccountLink.visibility = if (isLogged) View.VISIBLE else View.GONE
            binding.userEditAccountLinkDivider.visibility = if (isLogged) View.VISIBLE else View.GONE
            binding.shakeToPaySwitch.visibility = if (isLogged) View.VISIBLE else View.GONE
            binding.shakeToPaySwitchDivider.visibility = if (isLogged) View.VISIBLE else View.GONE
            binding.cardViewsLink.visibility = if (isLogged) View.VISIBLE else View.GONE
            binding.cardViewsLinkDivider.visibility = if (isLogged) View.VISIBLE else View.GONE
            binding.buttonBottomLayout.visibility = if (isLogged) View.GONE else View.VISIBLE
            binding.buttonBottomLayoutLogged.visibility = if (isLogged) View.VISIBLE else View.GONE
            prepareCommunicationLanguage(binding, isLogged)
        }

        /**
         * The notification, location and shake-to-pay flags come from the presenter, and each one
         * drives its own off/on pair.
         */
        override fun setSettings(notification: Boolean, shakeToPay: Boolean, location: Boolean) {
            // Without notification permission, both notification options are disabled and their
            // checked state is left untouched, so the notification argument is ignored. For
            // example, with permission off and notification = true, neither option changes.
            val hasNotificationPermission = NotificationService.isNotificationEnabled(this)

            binding.notificationSwitchOff.isEnabled = hasNotificationPermission
            binding.notificationSwitchOn.isEnabled = hasNotificationPermission
            if (hasNotificationPermission) {
                TextRadioButton.setChecked(binding.notificationSwitchOff, binding.notificationSwitchOn, notification)
            }
            // Location and shake-to-pay are applied whether or not notification permission is
            // granted.
            TextRadioButton.setChecked(binding.locationSwitchOff, binding.locationSwitchOn, location)
            TextRadioButton.setChecked(binding.shakeToPaySwitchOff, binding.shakeToPaySwitchOn, shakeToPay)
        }

        /**
         * The region picker reports whether the region changed. Only a change reopens the OneTrust
         * flow through the presenter, so closing the picker without a change does nothing more.
         */
        override fun showRegionSelectFragment() {
            val regionSelectFragment = RegionSelectFragment { regionDidChanged: Boolean ->
                if (regionDidChanged) {
                    presenter.openOneTrust()
                }
            }
            // Shown on this activity's fragment manager with a null tag.
            regionSelectFragment.show(this@SettingsActivity.supportFragmentManager, null)
        }

        /**
         * The OneTrust manager comes from the presenter, and this activity only hosts its
         * preference center.
         */
        override fun showOneTrustPreferenceCenter(oneTrustManager: OneTrustManager) {
            oneTrustManager.showPreferenceCenter(this)
        }

        /**
         * Lets the presenter reach this screen as a plain Activity.
         */
        override fun getViewActivity(): Activity {
            return this
        }

        companion object {
            const val TAG = "SettingsActivity"

            private fun getBuildVariant(): String {
                return ""
            }
        }
}
