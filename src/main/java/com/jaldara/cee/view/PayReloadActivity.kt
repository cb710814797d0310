/*
 * Runs the card top-up screen: it shows the current card's amount and offers up to four amounts
 * from the presenter, plus one returned by AmountSelectDialog. The reload button hands the chosen
 * amount and the payment chooser widget to the presenter. The presenter then calls back to start
 * the PayU web, CVV or Google Pay flow, and results from those screens come back through
 * onActivityResult to the presenter. The progress bar and the disabled reload button stay on from
 * a payment start until a callback that ends the attempt hides them.
 */
package com.jaldara.cee.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.jaldara.cee.R
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.contract.PayReloadViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.initActionBar
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.showToast
import com.jaldara.cee.databinding.ActivityPayReloadBinding
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.PayReloadPresenter
import com.payu.android.front.sdk.payment_add_card_module.cvv_validation.service.CvvValidationService
import com.payu.android.front.sdk.payment_add_card_module.cvv_validation.view.CvvValidationListener
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails
import com.payu.android.front.sdk.payment_library_google_pay_module.builder.Cart
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService
import dagger.hilt.android.AndroidEntryPoint

/**
 * Tops the card up: one of the offered amounts or another one (AmountSelectDialog), a payment
 * method from the PayU chooser, then the payment flow the presenter asks for and its outcome.
 */
@AndroidEntryPoint
class PayReloadActivity : Hilt_PayReloadActivity<PayReloadViewContract, PayReloadPresenter, ActivityPayReloadBinding>(ActivityPayReloadBinding::inflate),
    PayReloadViewContract, RegionView by RegionViewImpl() {

    /**
     * Holds the amounts from setReloadAmounts, indexed like amountButtons. It is null until the
     * presenter supplies them, and until then no fixed amount can be selected.
     */
    private var amounts: IntArray? = null
    /**
     * Set only by AmountSelectDialog's result; while it is null, checking the other-amount button
     * still yields no amount.
     */
    private var otherAmount: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(PayReloadActivity::class.java.name)
        initRegion(this)
        supportActionBar?.initActionBar(R.string.action_pay_reload)
        prepareView(binding)
        // The listener is registered against this activity, so a result is delivered only while
        // the activity is at least started.
        supportFragmentManager.setFragmentResultListener(AmountSelectDialog.REQUEST_KEY, this) { _, bundle ->
            otherAmount = bundle.getString(AmountSelectDialog.AMOUNT_SELECTED)
            binding.reloadAmountOtherButton.text = "$otherAmount ${getString(R.string.currency)}"
        }
        // The amounts arrive later through setReloadAmounts; until then the four fixed buttons
        // keep their layout state.
        presenter.getReloadAmounts()
    }

    private fun prepareView(binding: ActivityPayReloadBinding) {
        binding.amountTextView.setFont(FontName.Demi)
        binding.reloadAmountTextView.setFont(FontName.Regular)
        binding.paymentMethodTextView.setFont(FontName.Regular)
        binding.secureTransactionTextView.setFont(FontName.Light)
        binding.reloadButton.setFont(FontName.DemiBold)
        User.getCurrentCard()?.let { binding.amountTextView.text = it.getAmountWithCurrency(this) }
        binding.reloadAmountOtherButton.setOnClickListener {
            AmountSelectDialog().show(supportFragmentManager, AmountSelectDialog::class.simpleName)
        }
        // showProgress(true) comes before startPayment, so the button is disabled and a second tap
        // cannot start another payment.
        binding.reloadButton.setOnClickListener {
            val amount = selectedAmount()
            if (amount == null) {
                showToast(R.string.reload_amount_not_chosen, Toast.LENGTH_SHORT)
            } else {
                showProgress(true)
                presenter.startPayment(amount, binding.paymentChooserWidget)
            }
        }
    }

    /** The buttons of the offered amounts, in the order of the amounts. */
    private val amountButtons
        get() = listOf(binding.reloadAmount0Button, binding.reloadAmount1Button, binding.reloadAmount2Button, binding.reloadAmount3Button)

    /**
     * Example: with amounts [20, 50, 100] and the second button checked, index 1 gives "50". With
     * no fixed button checked, indexOfFirst gives -1, getOrNull returns null, and the click shows
     * the not-chosen toast.
     */
    private fun selectedAmount(): String? =
        if (binding.reloadAmountOtherButton.isChecked) otherAmount
        else amounts?.getOrNull(amountButtons.indexOfFirst { it.isChecked })?.toString()

    /**
     * Each callback that ends a payment attempt calls this with false, which re-enables the reload
     * button.
     */
    private fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.reloadButton.isEnabled = !show
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes only reach super; the Google Pay branch also passes resultCode, so
        // the presenter sees it together with the extracted token.
        when (requestCode) {
            WebPaymentService.REQUEST_CODE -> presenter.onWebPaymentServiceResult(data)
            GooglePayService.REQUEST_CODE ->
                presenter.onGooglePayServiceResult(resultCode, GooglePayService.extractTokenResponse(data))
        }
    }

    /**
     * Buttons past the end of amounts are hidden, and all four are hidden when it is null: with
     * [20, 50] the last two are gone.
     */
    override fun setReloadAmounts(amounts: IntArray?) {
        this.amounts = amounts
        amountButtons.forEachIndexed { index, button ->
            val amount = amounts?.getOrNull(index)
            button.visibility = if (amount == null) View.GONE else View.VISIBLE
            button.text = "$amount ${getString(R.string.currency)}"
        }
    }

    /**
     * Turns the progress on again when the presenter reports the payment as still pending.
     */
    override fun onPendingPayment() {
        showProgress(true)
    }

    override fun onPaymentCancel() {
        showProgress(false)
        showToast(R.string.reload_payment_cancel, Toast.LENGTH_LONG)
    }

    override fun onPaymentError(message: String) {
        LogEx.e(TAG, "onPaymentError: $message")
        showProgress(false)
        showToast(R.string.reload_payment_error, Toast.LENGTH_LONG)
    }

    /**
     * amount is shown as the presenter gives it, not recomputed from the selected button.
     */
    override fun onPaymentCompleted(amount: String) {
        showProgress(false)
        showToast(getString(R.string.reload_payment_completed, amount, getString(R.string.currency)), Toast.LENGTH_LONG)
        // The pay screen refreshes the card when it comes back.
        finish()
    }

    override fun startPayUWebService(authorizationDetails: AuthorizationDetails) {
        WebPaymentService.pay(this, authorizationDetails)
    }

    override fun startCvvValidationService(authorizationDetails: AuthorizationDetails, cvvValidationListener: CvvValidationListener) {
        CvvValidationService.validateCvv(this, authorizationDetails, cvvValidationListener)
    }

    override fun startGooglePay(cart: Cart, posId: String, merchantName: String) {
        GooglePayService.requestGooglePayCard(this, cart, posId, merchantName)
    }

    override fun onWrongBlikCode() {
        showProgress(false)
        showToast(R.string.reload_wrong_blik_code, Toast.LENGTH_SHORT)
    }

    /**
     * The progress stays shown while the confirm dialog is up; this callback does not touch it.
     */
    override fun showConfirmBlikDialog() {
        PayuConfirmationDialog.createInstance(PayuConfirmationDialog.PayuDialogType.ConfirmBlik)
            .show(supportFragmentManager, PayuConfirmationDialog::class.simpleName)
    }

    override fun onUserLoggedOff() {
        showProgress(false)
        User.isLogged(this, this)
    }

    override fun onNotConnectedError() {
        showProgress(false)
        showToast(R.string.network_error, Toast.LENGTH_SHORT)
    }

    override fun onPaymentMethodNotChosen() {
        showProgress(false)
        showToast(R.string.reload_payment_method_not_chosen, Toast.LENGTH_SHORT)
    }

    companion object {
        const val TAG = "PayReloadActivity"
    }
}
