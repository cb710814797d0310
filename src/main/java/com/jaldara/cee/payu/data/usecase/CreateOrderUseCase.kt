/*
 * Builds a new order from an amount, payment type and payment value, then sends it to the payment
 * repository. It authorizes with the stored user credentials and uses the shared continue URL. The
 * Retrofit response is returned unchecked.
 */
package com.jaldara.cee.payu.data.usecase

import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentType
import com.jaldara.cee.model.User
import com.jaldara.cee.payu.data.PayuRepository
import com.jaldara.cee.payu.data.payuContinueUrl
import com.jaldara.cee.payu.data.request.CreateNewOrderRequest
import com.jaldara.cee.payu.data.response.CreateNewOrderResponse
import javax.inject.Inject
import retrofit2.Response

class CreateOrderUseCase @Inject constructor(private val payuRepository: PayuRepository) {
    suspend fun execute(
        amount: String,
        paymentType: PaymentType,
        paymentValue: String,
        authorizationCode: String? = null
    ): Response<CreateNewOrderResponse> {
        val authorization = User.getBase64EncodedCredentials()
        val continueUrl = payuContinueUrl

        // Google Pay shares the PBL value with pay-by-link. Any other unlisted type yields an
        // empty string, which is still placed in the request.
        val paymentMethodType = when (paymentType) {
            PaymentType.CARD -> CARD_PAYMENT
            PaymentType.GOOGLE_PAY -> PBL_PAYMENT
            PaymentType.PBL -> PBL_PAYMENT
            PaymentType.BLIK_GENERIC -> BLIK_PAYMENT
            else -> ""
        }

        // The authorization code is null unless the caller supplies one.
        val newPayment = CreateNewOrderRequest.NewOrderPaymentMethod(paymentMethodType, paymentValue, authorizationCode)
        val request = CreateNewOrderRequest(amount, continueUrl, newPayment)

        return payuRepository.createNewOrder(authorization, request)
    }

    companion object {
        const val BLIK_PAYMENT = "BLIK_AUTHORIZATION_CODE"
        const val CARD_PAYMENT = "CARD_TOKEN"
        const val PBL_PAYMENT = "PBL"
    }
}
