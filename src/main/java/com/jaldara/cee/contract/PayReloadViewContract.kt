/*
 * View contract for top-up payments through the PayU SDK. Authorization details start the web or
 * CVV flows, and a cart with POS id and merchant name starts Google Pay. Other callbacks report
 * pending, cancelled, failed or completed payments, plus BLIK, logged-off, connection and
 * unchosen-method problems. Reload amounts arrive as an IntArray that may be null.
 */
package com.jaldara.cee.contract

import com.payu.android.front.sdk.payment_add_card_module.cvv_validation.view.CvvValidationListener
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails
import com.payu.android.front.sdk.payment_library_google_pay_module.builder.Cart
import com.jaldara.cee.base.MVPViewContract

interface PayReloadViewContract : MVPViewContract {
    fun onPendingPayment()
    fun onPaymentCancel()
    fun onPaymentError(message: String)
    fun onPaymentCompleted(amount: String)
    fun startPayUWebService(authorizationDetails: AuthorizationDetails)
    fun startCvvValidationService(authorizationDetails: AuthorizationDetails, cvvValidationListener: CvvValidationListener)
    fun startGooglePay(cart: Cart, posId: String, merchantName: String)
    fun onWrongBlikCode()
    fun showConfirmBlikDialog()
    fun onUserLoggedOff()
    fun onNotConnectedError()
    fun onPaymentMethodNotChosen()
    fun setReloadAmounts(amounts: IntArray?)
}
