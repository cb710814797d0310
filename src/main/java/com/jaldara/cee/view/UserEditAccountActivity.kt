/*
 * Lets the user edit their account: first and last name, postal code, marketing agreement, and a
 * route to deleting the account. onCreate sets up the auth, region and shake-to-pay delegates and
 * the action bar, configures fonts, validators and web views in prepareView, and only then asks
 * the presenter for the account data. OK hands saving to the presenter, cancel finishes the
 * activity, and delete opens DeleteAccountConfirmFragment. onClickMore and onClickLess swap the
 * marketing agreement web view between two string resources.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import com.jaldara.cee.R
import com.jaldara.cee.base.authView.AuthView
import com.jaldara.cee.base.authView.AuthViewImpl
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.base.shakeToPayView.ShakeToPayView
import com.jaldara.cee.base.shakeToPayView.ShakeToPayViewImpl
import com.jaldara.cee.contract.UserEditAccountViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.DivideTextWatcher
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.SbxWebView
import com.jaldara.cee.core.ValidateSet
import com.jaldara.cee.databinding.ActivityUserEditAccountBinding
import com.jaldara.cee.presenter.UserEditAccountPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserEditAccountActivity : Hilt_UserEditAccountActivity<UserEditAccountViewContract, UserEditAccountPresenter, ActivityUserEditAccountBinding>({ layoutInflater -> ActivityUserEditAccountBinding.inflate(layoutInflater) }), UserEditAccountViewContract, AuthView by AuthViewImpl(), RegionView by RegionViewImpl(), ShakeToPayView by ShakeToPayViewImpl() {
  companion object {
    const val TAG = "UserEditAccountActivity"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activityCrashlyticsLog(UserEditAccountActivity::class.java.name)
    initAuth(this.lifecycle, this)
    initRegion(this)
    initShakeToPay(applicationContext, lifecycle)
    supportActionBar?.initActionBar(R.string.action_user_edit_account)
    prepareView(binding)
    // Runs after prepareView, so the validators and the postal code watcher are already attached
    // to the fields.
    presenter.getData()
  }

  @Deprecated("")
  override fun onBackPressed() {
    // Presenter tasks are removed before the base back handling finishes the activity.
    presenter.removeTasks()
    super.onBackPressed()
  }

  private fun prepareView(binding: ActivityUserEditAccountBinding) {

    binding.marketingAgreementTextViewValidate.setFont(FontName.Regular)
    binding.marketingAgreementSwitchOff.setFont(FontName.Regular)
    binding.marketingAgreementSwitchOn.setFont(FontName.Regular)

    binding.cancelButton.setFont(FontName.DemiBold)
    binding.okButton.setFont(FontName.DemiBold)

    binding.deleteAccountButton.setFont(FontName.DemiBold)
    binding.deleteAccountInfo.setFont(FontName.Regular)

    binding.deleteAccountList1.setFont(FontName.Regular)
    binding.deleteAccountList2.setFont(FontName.Regular)
    binding.deleteAccountList3.setFont(FontName.Regular)
    binding.deleteAccountButton.setFont(FontName.DemiBold)

    binding.firstNameEditText.setValidator(ValidateSet.Enum.FIRST_NAME)
    binding.lastNameEditText.setValidator(ValidateSet.Enum.LAST_NAME)
    binding.postalCodeEditText.setValidator(ValidateSet.Enum.POSTAL_CODE)
    // Besides its validator, the postal code field has its context menu disabled.
    binding.postalCodeEditText.disableContextMenu()

    // Each web view text comes from a string resource and has its own font size constant.
    binding.marketingAgreementWebView.loadData(R.string.action_register_marketing_agreement, SbxWebView.FONT_SIZE_AGREEMENT)
    binding.infoWebView.loadData(R.string.action_register_info, SbxWebView.FONT_SIZE_AGREEMENT_INFO)

    // The watcher gets the postal code EditText and a divider value read from an integer resource.
    binding.postalCodeEditText.editText.addTextChangedListener(DivideTextWatcher(binding.postalCodeEditText.editText, resources.getInteger(R.integer.action_register_postal_code_divider)))

    setListeners(binding)
  }

  private fun setListeners(binding: ActivityUserEditAccountBinding) {
    binding.okButton.setOnClickListener {
      // Focus is taken from every editable field, so none of them is still focused when
      // saveSettings runs.
      binding.firstNameEditText.editText.clearFocus()
      binding.lastNameEditText.editText.clearFocus()
      binding.postalCodeEditText.editText.clearFocus()
      presenter.saveSettings()
    }
    // The OK and cancel buttons share one touch listener object from HelperActivity.
    binding.okButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)

    // Cancel only finishes the activity; unlike back, it does not call presenter.removeTasks.
    binding.cancelButton.setOnClickListener { finish() }
    binding.cancelButton.setOnTouchListener(HelperActivity.buttonBottomFocusListener)

    binding.deleteAccountButton.setOnClickListener {
      val deleteAccountConfirmFragment = DeleteAccountConfirmFragment()
      // The fragment is shown with an empty tag, so it cannot be found later by a tag lookup.
      deleteAccountConfirmFragment.show(supportFragmentManager, "")
    }
  }

  override fun getViewActivity(): Activity {
    return this
  }

  // Loads the longer agreement text at the same font size as the default one.
  fun onClickMore() {
    binding.marketingAgreementWebView.loadData(R.string.action_register_marketing_agreement_more, SbxWebView.FONT_SIZE_AGREEMENT)
  }

  // Restores the same resource and font size that prepareView loads.
  fun onClickLess() {
    binding.marketingAgreementWebView.loadData(R.string.action_register_marketing_agreement, SbxWebView.FONT_SIZE_AGREEMENT)
  }
}
