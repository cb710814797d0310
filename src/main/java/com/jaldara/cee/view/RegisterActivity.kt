/*
 * Registration screen that collects account details, card type, card number and CVV, birth date,
 * name, postal code and two agreements, then hands them to the presenter's doRegister. onCreate
 * sets up the drawer and action bar and keeps the form hidden. Only when
 * showRegionSelectFragmentIfNotSelected returns true does it start the presenter and run
 * prepareView, which wires fonts, listeners, validators, web views and spinners before restoring
 * saved input. Form values go to the presenter in onPause through saveData and come back in
 * onRestart and prepareView through restoreData. The card type radios and the birth month spinner
 * drive card field visibility and the day range.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.contract.RegisterViewContract
import com.jaldara.cee.core.DateService
import com.jaldara.cee.core.DivideTextWatcher
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.HelperActivity
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.SbxWebView
import com.jaldara.cee.core.TextRadioButton
import com.jaldara.cee.core.ValidateSet
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityRegisterNewBinding
import com.jaldara.cee.databinding.DialogEmailRegisteredBinding
import com.jaldara.cee.model.Register
import com.jaldara.cee.presenter.RegisterPresenter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Region handling such as initRegion and showRegionSelectFragmentIfNotSelected comes from the
 * RegionViewImpl delegate, not from this class; the view binding is inflated by the base class
 * from ActivityRegisterNewBinding::inflate.
 */
@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity<RegisterViewContract, RegisterPresenter, ActivityRegisterNewBinding>(ActivityRegisterNewBinding::inflate),
    RegisterViewContract, RegionView by RegionViewImpl() {

    companion object {
        const val TAG = "RegisterActivity"

        /**
         * Passed to DivideTextWatcher on the card number field together with a no-break space; the
         * positions are spaced five apart, so each group of four characters can be followed by one
         * separator.
         */
        private val dividerPositionList = intArrayOf(4, 9, 14)
    }

    /**
     * Holds the dialog so its own button handlers can dismiss it; it is set only after the dialog
     * was built and shown without an exception.
     */
    private var emailRegisteredDialog: Dialog? = null

    // onCreate, onRestart, onPause, onBackPressed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(this::class.java.name)
        // Resets the drawer's shared static selection before the drawer fragment is set up with
        // this layout.
        NavigationDrawerFragment.currentSelectedItem = null

        initRegion(this)

        val navigationDrawerFragment = binding.navigationDrawer.getFragment<NavigationDrawerFragment>()
        val drawerLayout = binding.drawerLayout
        navigationDrawerFragment.setUp(drawerLayout)
        supportActionBar?.initActionBar(R.string.action_register)
        // The form stays hidden until prepareView runs, so it is never shown while no region is
        // selected.
        binding.scrollView.visibility = View.GONE

        // When this returns false, neither initRegister nor prepareView runs here and the form
        // remains GONE.
        if (showRegionSelectFragmentIfNotSelected(RegionSelectFragment.TAG_REGISTER)) {
            presenter.initRegister()
            prepareView()
        }
    }

    override fun getContentViewContainer(): View {
        return binding.registerContentContainer
    }

    override fun onRestart() {
        super.onRestart()

        // Refills the fields from the presenter's saved snapshot when coming back to this screen.
        if (showRegionSelectFragmentIfNotSelected(RegionSelectFragment.TAG_REGISTER)) {
            restoreData(binding)
        }
    }

    override fun onPause() {
        super.onPause()
        // Input is stored only while registration has not completed, so a finished registration
        // leaves no snapshot with the entered password.
        if (!presenter.isRegistered()) saveData(binding)
    }

    @Deprecated("")
    override fun onBackPressed() {
        // Lets the presenter drop its pending tasks before the screen is left.
        presenter.removeTasks()
        super.onBackPressed()
    }

    // prepareView, setFonts, setListeners, initValidators, initWebview, initSpinners, *

    fun prepareView() {
        binding.scrollView.visibility = View.VISIBLE

        setFonts(binding)
        setListeners(binding)
        initValidators(binding)
        initWebview(binding)
        initSpinners(binding)

        // Runs last so restored values go through the listeners and validators attached above; for
        // example, checking a radio here fires serviceCardType.
        restoreData(binding)
    }

    private fun setFonts(binding: ActivityRegisterNewBinding) {
        binding.cardTypeTitle.setFont(FontName.DemiBold)
        binding.cardTypeContent.setFont(FontName.Regular)
        binding.cardTypeDigitalRadio.setFont(FontName.Regular)
        binding.cardTypeStandardRadio.setFont(FontName.Regular)
        binding.cardTypeTextViewValidate.setFont(FontName.Regular)
        binding.termsAndConditionsTextViewValidate.setFont(FontName.Regular)
        binding.termsAndConditionsSwitchOff.setFont(FontName.Regular)
        binding.termsAndConditionsSwitchOn.setFont(FontName.Regular)
        binding.marketingAgreementTextViewValidate.setFont(FontName.Regular)
        binding.marketingAgreementSwitchOff.setFont(FontName.Regular)
        binding.marketingAgreementSwitchOn.setFont(FontName.Regular)
        binding.cancelButton.setFont(FontName.DemiBold)
        binding.okButton.setFont(FontName.DemiBold)
    }

    private fun setListeners(binding: ActivityRegisterNewBinding) {
        // Any check change on either radio recomputes the card type, so switching from one radio
        // to the other fires both listeners; errors are only logged.
        binding.cardTypeDigitalRadio.setOnCheckedChangeListener { _, _ ->
            try {
                serviceCardType(binding)
            } catch (ex: Exception) {
                LogEx.e("RegisterActivity", "onCheckedChanged: serviceCardType: $ex")
            }
        }
        binding.cardTypeStandardRadio.setOnCheckedChangeListener { _, _ ->
            try {
                serviceCardType(binding)
                // Only the standard radio also revalidates the card number and CVV pair, since
                // those fields are shown only for the standard type.
                ValidateSet.doValidate(ValidateSet.Enum.CARD_NO_AND_CVV, binding.cardNoEditText, binding.cvvEditText)
            } catch (ex: Exception) {
                LogEx.e("RegisterActivity", "onCheckedChanged: serviceCardType: $ex")
            }
        }
        // Both the Off and the On switch validate against the On switch and the same message view,
        // so toggling either gives the same result.
        binding.termsAndConditionsSwitchOff.setOnCheckedChangeListener { _, _ ->
            ValidateSet.doValidate(ValidateSet.Enum.TERMS_AND_CONDITIONS, binding.termsAndConditionsSwitchOn,
                binding.termsAndConditionsTextViewValidate, 0)
        }
        binding.termsAndConditionsSwitchOn.setOnCheckedChangeListener { _, _ ->
            ValidateSet.doValidate(ValidateSet.Enum.TERMS_AND_CONDITIONS, binding.termsAndConditionsSwitchOn,
                binding.termsAndConditionsTextViewValidate, 0)
        }
        binding.marketingAgreementSwitchOff.setOnCheckedChangeListener { _, _ ->
            ValidateSet.doValidate(ValidateSet.Enum.AGREEMENT, binding.marketingAgreementSwitchOn,
                binding.marketingAgreementTextViewValidate, 0)
        }
        binding.marketingAgreementSwitchOn.setOnCheckedChangeListener { _, _ ->
            ValidateSet.doValidate(ValidateSet.Enum.AGREEMENT, binding.marketingAgreementSwitchOn,
                binding.marketingAgreementTextViewValidate, 0)
        }
        // Any scroll closes open birth month and day dropdowns.
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.birthMonthSpinner.hideSpinner()
            binding.birthDaySpinner.hideSpinner()
        }

        binding.cancelButton.apply {
            setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            setOnClickListener { finish() }
        }

        binding.okButton.apply {
            setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            // Focus is taken from every text input so that none keeps focus while doRegister runs.
            setOnClickListener {
                binding.emailEditText.editText.clearFocus()
                binding.passwordEditText.editText.clearFocus()
                binding.repeatPasswordEditText.editText.clearFocus()
                binding.cardNoEditText.editText.clearFocus()
                binding.cvvEditText.editText.clearFocus()
                binding.firstNameEditText.editText.clearFocus()
                binding.lastNameEditText.editText.clearFocus()
                binding.postalCodeEditText.editText.clearFocus()

                presenter.doRegister()
            }
        }
    }

    /**
     * Paired fields register each other with addInputToValidate: CVV with card number, password
     * with repeat password; the second field of each pair uses the FROM variant of the validator.
     */
    private fun initValidators(binding: ActivityRegisterNewBinding) {
        binding.cvvEditText.apply {
            setValidator(ValidateSet.Enum.CARD_NO_AND_CVV_FROM_CVV)
            addInputToValidate(binding.cardNoEditText)
        }
        binding.emailEditText.settings("modifyLower", ValidateSet.Enum.EMAIL)
        binding.passwordEditText.apply {
            setValidator(ValidateSet.Enum.PASSWORD_AND_REPEAT)
            addInputToValidate(binding.repeatPasswordEditText)
            // Three info strings are attached to the password field at indices 0, 1 and 2.
            addValidatorInfo(0, R.string.validate_password_0)
            addValidatorInfo(1, R.string.validate_password_1)
            addValidatorInfo(2, R.string.validate_password_2)
        }
        binding.repeatPasswordEditText.apply {
            setValidator(ValidateSet.Enum.PASSWORD_AND_REPEAT_FROM_REPEAT)
            addInputToValidate(binding.passwordEditText)
        }
        binding.cardNoEditText.apply {
            settings("modifyNoSpace", ValidateSet.Enum.CARD_NO_AND_CVV)
            addInputToValidate(binding.cvvEditText)
            disableContextMenu()
            // Groups the card number with no-break spaces at dividerPositionList.
            editText.addTextChangedListener(
                DivideTextWatcher(
                    binding.cardNoEditText.editText,
                    dividerPositionList,
                    '\u00a0'
                )
            )
        }
        binding.firstNameEditText.setValidator(ValidateSet.Enum.FIRST_NAME)
        binding.lastNameEditText.setValidator(ValidateSet.Enum.LAST_NAME)
        binding.postalCodeEditText.apply {
            setValidator(ValidateSet.Enum.POSTAL_CODE)
            editText.addTextChangedListener(
                DivideTextWatcher(
                    binding.postalCodeEditText.editText,
                    resources.getInteger(R.integer.action_register_postal_code_divider)
                )
            )
            disableContextMenu()
        }
    }

    private fun initWebview(binding: ActivityRegisterNewBinding) {
        // The marketing agreement view is later switched between its short and longer text by
        // onClickLess and onClickMore.
        binding.termsAndConditionsWebView.loadData(R.string.action_register_terms_and_condition, SbxWebView.FONT_SIZE_AGREEMENT)
        binding.marketingAgreementWebView.loadData(R.string.action_register_marketing_agreement, SbxWebView.FONT_SIZE_AGREEMENT)
        binding.infoWebView.loadData(R.string.action_register_info, SbxWebView.FONT_SIZE_AGREEMENT_INFO)
    }

    private fun initSpinners(binding: ActivityRegisterNewBinding) {
        binding.birthDaySpinner.setSpinner()
        binding.birthMonthSpinner.apply {
            // On selection the month's text is copied into the spinner's edit text, which
            // serviceBirthDate checks to be non-empty before rebuilding the day range.
            setSpinner(DateService.getAllMonths())
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    binding.birthMonthSpinner.editText.setText(binding.birthMonthSpinner.spinner.selectedItem.toString())
                    try {
                        serviceBirthDate(binding)
                    } catch (ex: Exception) {
                        LogEx.e("RegisterActivity", "onItemSelected: serviceBirthDate: $ex")
                    }
                }
                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        }
    }

    /**
     * Spinner positions are read through ?., so a missing spinner stores null. For each agreement
     * only the On switch state is kept.
     */
    private fun saveData(binding: ActivityRegisterNewBinding) {
        presenter.saveData(
            RegisterPresenter.RegisterData(
                binding.emailEditText.text.toString(),
                binding.passwordEditText.text.toString(),
                binding.repeatPasswordEditText.text.toString(),
                binding.cardNoEditText.text.toString(),
                binding.cvvEditText.text.toString(),
                binding.birthMonthSpinner.spinner?.selectedItemPosition,
                binding.birthDaySpinner.spinner?.selectedItemPosition,
                binding.firstNameEditText.text.toString(),
                binding.lastNameEditText.text.toString(),
                binding.postalCodeEditText.text.toString(),
                binding.termsAndConditionsSwitchOn.isChecked,
                binding.marketingAgreementSwitchOn.isChecked
            )
        )
    }

    private fun restoreData(binding: ActivityRegisterNewBinding) {
        // With no snapshot the method returns at once and leaves every field as it is.
        val data = presenter.restoreData() ?: return

        binding.emailEditText.setText(data.email)
        binding.passwordEditText.setText(data.password)
        binding.repeatPasswordEditText.setText(data.repeatPassword)

        // The card type comes from the presenter, not from the snapshot; when it is null, no radio
        // is checked and card field visibility is left as is.
        presenter.getDigitalCardType()?.let {
            if (it == Register.CARD_TYPE_DIGITAL) {
                binding.cardTypeDigitalRadio.isChecked = true
            } else {
                binding.cardTypeStandardRadio.isChecked = true
            }
            serviceCardType(binding)
        }
        binding.cardNoEditText.setText(data.cardNo)
        binding.cvvEditText.setText(data.cvv)

        // The month adapter is rebuilt before the saved position is applied. serviceBirthDate then
        // sizes the day list and applies the presenter's pending birth day, with failures logged
        // at info level.
        binding.birthMonthSpinner.setSpinner(DateService.getAllMonths())
        data.birthMonth?.let { binding.birthMonthSpinner.setSpinnerValue(it) }
        try {
            binding.birthDaySpinner.setSpinner()
            serviceBirthDate(binding)
        } catch (ex: Exception) {
            LogEx.i("RegisterActivity", ex.message)
        }

        binding.firstNameEditText.setText(data.firstName)
        binding.lastNameEditText.setText(data.lastName)
        binding.postalCodeEditText.setText(data.postalCode)

        // setChecked picks between the Off and On radio from the saved boolean.
        TextRadioButton.setChecked(
            binding.termsAndConditionsSwitchOff,
            binding.termsAndConditionsSwitchOn,
            data.termsAndConditions
        )
        TextRadioButton.setChecked(
            binding.marketingAgreementSwitchOff,
            binding.marketingAgreementSwitchOn,
            data.marketingAgreement
        )
    }

    /**
     * Maps the radios to a type. Digital checked gives CARD_TYPE_DIGITAL and hides the card number
     * and CVV. Standard checked gives CARD_TYPE_STANDARD and shows them. Neither checked gives
     * null, hides them, and passes null to the CARD_TYPE validation.
     */
    private fun serviceCardType(binding: ActivityRegisterNewBinding) {
        val cardType = if (binding.cardTypeDigitalRadio.isChecked)
            Register.CARD_TYPE_DIGITAL
        else if (binding.cardTypeStandardRadio.isChecked)
            Register.CARD_TYPE_STANDARD
        else
            null

        presenter.setDigitalCardType(cardType)

        binding.cardNoEditText.visibility = if (cardType == Register.CARD_TYPE_STANDARD) View.VISIBLE else View.GONE
        binding.cvvEditText.visibility = if (cardType == Register.CARD_TYPE_STANDARD) View.VISIBLE else View.GONE

        ValidateSet.doValidate(ValidateSet.Enum.CARD_TYPE, binding.cardTypeDigitalRadio,
            binding.cardTypeTextViewValidate, cardType)
    }

    /**
     * Sizes the day spinner from the selected month position. Position 1 gives month 2 and 29
     * days, whatever the year. Position 3 gives April and 30 days. Position 0 gives 31 days.
     * Nothing happens while no month text is set.
     */
    fun serviceBirthDate(binding: ActivityRegisterNewBinding) {
        val selectedMonth = binding.birthMonthSpinner.text
        if (selectedMonth.isNotEmpty()) {
            val month = binding.birthMonthSpinner.spinner.selectedItemPosition + 1
            val days = when {
                month == 2 -> 29
                (month == 4 || month == 6 || month == 9 || month == 11) -> 30
                else -> 31
            }
            binding.birthDaySpinner.setSpinnerAdapter(1, days)
            // A pending birth day from the presenter is applied once and then cleared to null, so
            // later month changes keep the user's own day choice.
            presenter.getBirthDay()?.let {
                binding.birthDaySpinner.setSpinnerValue(it)
                presenter.setBirthDay(null)
            }
        }
    }

    // overrides ..

    override fun getViewActivity(): Activity {
        return this
    }

    /**
     * Swaps the marketing agreement view to its longer text, at the same font size as the short
     * one.
     */
    fun onClickMore() {
        binding.marketingAgreementWebView.loadData(R.string.action_register_marketing_agreement_more, SbxWebView.FONT_SIZE_AGREEMENT)
    }

    fun onClickLess() {
        binding.marketingAgreementWebView.loadData(R.string.action_register_marketing_agreement, SbxWebView.FONT_SIZE_AGREEMENT)
    }

    /**
     * Builds a new dialog on each call. Back cancels it but a touch outside does not. Sign in
     * opens LoginActivity and dismisses the dialog without finishing this screen. Any exception is
     * logged and no dialog is stored.
     */
    fun showEmailRegisteredDialog() {
        try {
            val dialog = Dialog(this, R.style.dialog)
            val binding = DialogEmailRegisteredBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            binding.title.setFont(FontName.DemiBold)
            binding.textView.setFont(FontName.Regular)
            binding.cancelButton.apply {
                setFont(FontName.DemiBold)
                setOnClickListener {
                    emailRegisteredDialog?.dismiss()
                }
                setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            }
            binding.signInButton.apply {
                setFont(FontName.DemiBold)
                setOnClickListener {
                    startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                    emailRegisteredDialog?.dismiss()
                }
                setOnTouchListener(HelperActivity.buttonBottomFocusListener)
            }
            // Stored after show so both button handlers, which run later, dismiss this dialog
            // through the field.
            emailRegisteredDialog = dialog
        } catch (ex: Exception) {
            LogEx.e("RegisterActivity", "showEmailRegisteredDialog: ${ex.message}")
        }
    }
}
