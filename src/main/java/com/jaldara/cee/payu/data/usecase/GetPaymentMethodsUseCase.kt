/*
 * Loads the user's available payment methods with the stored credentials and flattens them into
 * one list wrapped in a Result.
 */
package com.jaldara.cee.payu.data.usecase

import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod
import com.jaldara.cee.model.User
import com.jaldara.cee.payu.data.PayuRepository
import javax.inject.Inject
import retrofit2.HttpException

class GetPaymentMethodsUseCase @Inject constructor(private val payuRepository: PayuRepository) {
    suspend fun execute(): Result<List<PaymentMethod>> {
        val authorization = User.getBase64EncodedCredentials()
        val response = payuRepository.getPaymentMethods(authorization)
        if (response.isSuccessful) {
            val paymentMethods = response.body()

            val paymentMethodList = mutableListOf<PaymentMethod>()

            // Pay-by-link methods come first, then pex tokens, then card tokens. A null body or a
            // null group adds nothing, so a missing body gives an empty list.
            val pblList = paymentMethods?.payByLinks?.map { it.paymentMethod } ?: emptyList()
            paymentMethodList.addAll(pblList)

            val pexTokenList = paymentMethods?.pexTokens?.map { it.paymentMethod } ?: emptyList()
            paymentMethodList.addAll(pexTokenList)

            val cardList = paymentMethods?.cardTokens?.map { it.paymentMethod } ?: emptyList()
            paymentMethodList.addAll(cardList)

            return Result.success(paymentMethodList)
        } else {
            // Any non-success status becomes a failure carrying an HttpException built from the
            // response.
            return Result.failure(HttpException(response))
        }
    }
}
