/*
 * Runs a reload payment with the PayU SDK from the checks before an order is created to its final
 * status, and reports every outcome to the attached view. startPayment validates and creates an
 * order, or hands off to Google Pay, whose result comes back through onGooglePayServiceResult. A
 * successful order response leads to CVV validation, the PayU web flow or status polling. The web
 * and CVV results return through onWebPaymentServiceResult and the CVV callback, and both end in
 * checkOrderStatus. currentOrderAmount, currentOrderId and googlePayPaymentValue carry state
 * between these asynchronous steps.
 */
package com.jaldara.cee.presenter

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LifecycleCoroutineScope
import com.payu.android.front.sdk.payment_add_card_module.status.CvvPaymentStatus
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails
import com.payu.android.front.sdk.payment_library_core_android.events.PaymentAuthorization
import com.payu.android.front.sdk.payment_library_google_pay_module.builder.Cart
import com.payu.android.front.sdk.payment_library_google_pay_module.model.GooglePayTokenResponse
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.widget.PaymentChooserWidget
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentType
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.PayReloadViewContract
import com.jaldara.cee.model.User
import com.jaldara.cee.payu.data.currency
import com.jaldara.cee.payu.data.payuContinueUrl
import com.jaldara.cee.payu.data.payuPosId
import com.jaldara.cee.payu.data.response.CreateNewOrderResponse
import com.jaldara.cee.payu.data.response.GetStatusResponse.OrderStatus
import com.jaldara.cee.payu.data.usecase.CreateOrderUseCase
import com.jaldara.cee.payu.data.usecase.GetOrderStatusUseCase
import com.jaldara.cee.payu.data.usecase.GetReloadAmountsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

class PayReloadPresenter @Inject constructor(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val createOrderUseCase: CreateOrderUseCase,
    private val getOrderStatusUseCase: GetOrderStatusUseCase,
    private val getReloadAmountsUseCase: GetReloadAmountsUseCase,
    private val connectivityManager: ConnectivityManager?
) : MVPPresenter<PayReloadViewContract>() {

    /**
     * Set by startPayment before any order exists; read when a completed status is reported and
     * when the Google Pay order is created.
     */
    private var currentOrderAmount: String? = null
    /**
     * Set from each successful create-order response and read later by polling, the web result and
     * CVV validation, so a newer order replaces the older one.
     */
    private var currentOrderId: String? = null
    /**
     * Keeps the chosen Google Pay method value from handleGooglePay until the token result
     * arrives; if the widget gives null, the previous value stays.
     */
    private var googlePayPaymentValue = ""

    fun startPayment(amount: String, paymentChooserWidget: PaymentChooserWidget) {

        // The checks run in this order and only the first failing one is reported, so a device
        // that is offline hears nothing about the payment method or login.
        when {
            !isConnected() -> view?.onNotConnectedError()
            !paymentChooserWidget.isPaymentMethodSelected -> view?.onPaymentMethodNotChosen()
            User.isLogged().not() -> view?.onUserLoggedOff()
            else -> {
                // The amount is stored before the order is created because the Google Pay branch
                // creates its order later from this field.
                currentOrderAmount = amount
                createOrder(amount, paymentChooserWidget)
            }
        }
    }

    private fun isConnected(): Boolean {
        // Returns false when there is no manager, no active network or no capabilities; only
        // cellular, Wi-Fi and Ethernet transports count as connected.
        return connectivityManager?.let { cm ->
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            networkCapabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } ?: false
    }

    private fun createOrder(amount: String, paymentChooserWidget: PaymentChooserWidget) {

        // Each branch either assigns this value or returns, which Kotlin's definite-assignment
        // check requires before the value is read.
        val paymentValue: String?
        val paymentType = paymentChooserWidget.paymentMethod.value?.paymentType

        when (paymentType) {

            PaymentType.PBL,
            PaymentType.PEX,
            PaymentType.CARD -> paymentValue = paymentChooserWidget.paymentMethod.value?.value

            PaymentType.BLIK_GENERIC -> {

                // When BLIK needs a code but none was typed, the user is told and no order is
                // sent; otherwise the selected method's value is used.
                if (paymentChooserWidget.isBlikAuthorizationCodeNeeded) {

                    if (paymentChooserWidget.isBlikAuthorizationCodeProvided) {
                        paymentValue = paymentChooserWidget.blikAuthorizationCode
                    } else {
                        view?.onWrongBlikCode()
                        return
                    }
                } else {
                    paymentValue = paymentChooserWidget.paymentMethod.value?.value
                }
            }

            // Google Pay creates no order here; it is created only after the token comes back
            // through onGooglePayServiceResult.
            PaymentType.GOOGLE_PAY -> return handleGooglePay(amount, paymentChooserWidget)

            else -> paymentValue = null
        }

        // A null payment type falls into the else branch above, so this check runs first to give
        // the more specific message; `?: Unit` returns even when no view is attached.
        if (paymentType == null) return view?.onPaymentError("Null paymentType") ?: Unit

        if (paymentValue == null) return view?.onPaymentError("Null paymentValue") ?: Unit

        // The handler turns any exception thrown by the use case into a view error instead of
        // letting it propagate.
        lifecycleCoroutineScope.launch(CoroutineExceptionHandler { _, exception ->
            view?.onPaymentError("Coroutine error create order / ${exception.message}")
        }) {

            val response = createOrderUseCase.execute(amount, paymentType, paymentValue)

            handleCreateOrderResponse(response, paymentType)
        }
    }

    private fun handleGooglePay(amount: String, paymentChooserWidget: PaymentChooserWidget) {

        // Only whole amounts convert: "12" becomes 1200 minor units, while "12.50" fails
        // toIntOrNull and is reported as an error.
        val amountInMinorUnits = amount.toIntOrNull()?.times(
            AMOUNT_OF_MINOR_CURRENCY_IN_ONE_UNIT
        ) ?: return view?.onPaymentError("GooglePay null amount") ?: Unit

        paymentChooserWidget.paymentMethod.value?.value?.let { googlePayPaymentValue = it }

        view?.startGooglePay(
            Cart.Builder()
                .withTotalPrice(amountInMinorUnits)
                .withCurrency(currency)
                .build(),
            payuPosId,
            PAYU
        )
    }

    private fun handleCreateOrderResponse(httpResponse: Response<CreateNewOrderResponse>, paymentType: PaymentType) {

        if (httpResponse.isSuccessful) {

            // A successful HTTP code with an empty body is still treated as a failure.
            val response = httpResponse.body() ?: return view?.onPaymentError("Null order response") ?: Unit

            // Stored before branching because CVV validation and status checks both read this
            // field rather than the response.
            currentOrderId = response.orderId

            // The BLIK dialog is shown whether or not a redirect follows.
            if (paymentType == PaymentType.BLIK_GENERIC) view?.showConfirmBlikDialog()

            if (!response.redirectUri.isNullOrEmpty()) {

                // CVV validation is used only when a redirect exists, authNeeded is true and the
                // type is "CVV"; any other redirect goes to the web flow.
                if (response.authNeeded == true && response.type == CVV_VALIDATION_NEEDED_TYPE) {
                    startCvvValidation(response.redirectUri)
                } else {
                    view?.startPayUWebService(getAuthorizationDetails(response, paymentType))
                }
            } else {
                // With no redirect there is nothing for the user to do, so the order status is
                // queried directly.
                checkOrderStatus()
            }
        }

        if (httpResponse.isSuccessful.not()) {
            view?.onPaymentError("Error create order code ${httpResponse.code()} / ${httpResponse.errorBody()}")
        }
    }

    /**
     * The default reads currentOrderId at call time, so polling always follows the latest order.
     */
    private fun checkOrderStatus(orderId: String? = currentOrderId) {

        orderId ?: return view?.onPaymentError("Null orderId") ?: Unit

        lifecycleCoroutineScope.launch(CoroutineExceptionHandler { _, exception ->
            view?.onPaymentError("Coroutine error check order status / ${exception.message}")
        }) {

            val response = getOrderStatusUseCase.execute(orderId)

            if (response.isSuccessful) {

                // Returning from the launch block ends this check; no further poll is scheduled.
                val orderStatusResponse =
                    response.body() ?: return@launch view?.onPaymentError("Null order status response") ?: Unit

                when (orderStatusResponse.status) {

                    OrderStatus.COMPLETED -> {
                        // If no amount was recorded, a completed order produces no callback.
                        currentOrderAmount?.let { view?.onPaymentCompleted(it) }
                    }
                    OrderStatus.CANCELED -> view?.onPaymentCancel()

                    OrderStatus.PENDING,
                    OrderStatus.NEW,
                    OrderStatus.WAITING_FOR_CONFIRMATION -> onPendingOrder()

                    null -> view?.onPaymentError("Null order status")
                }
            }

            if (response.isSuccessful.not()) {
                view?.onPaymentError("Order status http code:${response.code()} / ${response.errorBody()}")
            }
        }
    }

    // Polls the order status again after a short delay
    private fun onPendingOrder() {
        // Each pending result shows the pending state again and schedules one more check, so
        // polling continues once per AWAIT_MILLIS until a non-pending status, an error or
        // cancellation of the scope.
        view?.onPendingPayment()
        lifecycleCoroutineScope.launch {
            delay(AWAIT_MILLIS)
            // The delayed check has no handler of its own; checkOrderStatus starts a separate
            // coroutine with its own handler.
            checkOrderStatus(currentOrderId)
        }
    }

    private fun getAuthorizationDetails(order: CreateNewOrderResponse, paymentType: PaymentType): AuthorizationDetails {

        // Card and BLIK map to 3DS, PBL and Google Pay to pay-by-link, PEX to PEX, and any other
        // type to not required.
        val authorizationType = when (paymentType) {

            PaymentType.CARD,
            PaymentType.BLIK_GENERIC -> PaymentAuthorization._3DS

            PaymentType.PBL,
            PaymentType.GOOGLE_PAY -> PaymentAuthorization.PAY_BY_LINK

            PaymentType.PEX -> PaymentAuthorization.PEX

            else -> PaymentAuthorization.NOT_REQUIRED
        }

        return AuthorizationDetails.Builder()
            .withAuthorizationType(authorizationType)
            .withLink(order.redirectUri ?: "")
            .withContinueUrl(payuContinueUrl)
            .withOrderId(order.orderId)
            .build()
    }

    fun onWebPaymentServiceResult(data: Intent?) {

        if (data == null) return view?.onPaymentError("Web payment null data") ?: Unit

        val details = WebPaymentService.extractPaymentResult(data)

        // A null result from the extractor makes the subject null and falls through to the
        // unknown-error branch.
        when (details?.webPaymentStatus) {

            WebPaymentStatus.SSL_VALIDATION_ERROR ->
                view?.onPaymentError("Web result - SSL validation error")

            WebPaymentStatus.WARNING_CONTINUE_CVV -> {
                // An absent continue URL becomes an empty link passed on to CVV validation.
                val link = details.continuePaymentUrl.or("")
                startCvvValidation(link)
            }

            WebPaymentStatus.PAYMENT_ERROR -> view?.onPaymentError("Web result - payment error")

            WebPaymentStatus.SUCCESS -> checkOrderStatus(currentOrderId)

            WebPaymentStatus.CANCEL_PAYMENT -> view?.onPaymentCancel()

            else -> view?.onPaymentError("Web result - unknown error")
        }
    }

    private fun startCvvValidation(link: String) {

        // The callback runs when the CVV flow finishes; only SUCCESS goes on to the status check,
        // and every other status is reported as an error.
        view?.startCvvValidationService(
            AuthorizationDetails.Builder()
                .withLink(link)
                .withOrderId(currentOrderId ?: "")
                .withAuthorizationType(PaymentAuthorization.CVV)
                .withContinueUrl(payuContinueUrl)
                .build()
        ) {
            when (it) {

                CvvPaymentStatus.SUCCESS -> checkOrderStatus()

                else -> view?.onPaymentError("CVV validation error")
            }
        }
    }

    fun onGooglePayServiceResult(resultCode: Int, data: GooglePayTokenResponse?) {

        when (resultCode) {

            PAYMENT_SUCCESS_FLOW -> {

                // Both the stored amount and the token are required; otherwise no order is
                // created.
                if (currentOrderAmount != null && data?.googlePayToken != null) {

                    lifecycleCoroutineScope.launch(CoroutineExceptionHandler { _, exception ->
                        view?.onPaymentError("Coroutine error create google pay order / ${exception.message}")
                    }) {

                        // The amount is read again inside the coroutine, and if it has become null
                        // nothing is sent.
                        currentOrderAmount?.let {
                            val response = createOrderUseCase.execute(it, PaymentType.GOOGLE_PAY, googlePayPaymentValue, data.googlePayToken)

                            handleCreateOrderResponse(response, PaymentType.GOOGLE_PAY)
                        }
                    }
                } else {
                    view?.onPaymentError("GooglePay null data")
                }
            }

            PAYMENT_CANCEL_RESULT -> view?.onPaymentCancel()

            PAYMENT_ERROR_FLOW -> view?.onPaymentError("Google pay error")

            else -> view?.onPaymentError("Google pay unknown error")
        }
    }

    fun getReloadAmounts() {

        // Any failure of the use case gives the view null instead of a list.
        lifecycleCoroutineScope.launch(CoroutineExceptionHandler { _, _ -> view?.setReloadAmounts(null) }) {

            // If no view is attached when the coroutine runs, the use case is not called at all.
            view?.let { it.setReloadAmounts(getReloadAmountsUseCase.execute()) }
        }
    }

    companion object {
        private const val AWAIT_MILLIS = 1000L
        private const val CVV_VALIDATION_NEEDED_TYPE = "CVV"
        private const val PAYU = "PayU"
        private const val PAYMENT_SUCCESS_FLOW = -1
        private const val PAYMENT_CANCEL_RESULT = 0
        private const val PAYMENT_ERROR_FLOW = 1
        /**
         * Multiplies whole units into minor units, for example 5 becomes 500.
         */
        const val AMOUNT_OF_MINOR_CURRENCY_IN_ONE_UNIT = 100
    }
}
