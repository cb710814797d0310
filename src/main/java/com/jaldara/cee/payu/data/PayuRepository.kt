/*
 * Thin layer over PayuApi that turns a raw token into the Basic-prefixed Auth header and otherwise
 * passes arguments and responses through unchanged. HTTP errors arrive as unsuccessful Response
 * values for onSuccess/onError, while network failures still throw from the suspend calls.
 */
package com.jaldara.cee.payu.data

import com.jaldara.cee.payu.data.request.CreateNewOrderRequest
import com.jaldara.cee.payu.data.request.RemoveCardTokenRequest

import javax.inject.Inject

class PayuRepository @Inject constructor(private val payuApi: PayuApi) {
    suspend fun getPaymentMethods(token: String) =
        payuApi.getPaymentMethods("${NetworkConstants.AUTH_TOKEN_PREFIX}$token")

    suspend fun createNewOrder(token: String, createNewOrderRequest: CreateNewOrderRequest) =
        payuApi.createNewOrder(
            "${NetworkConstants.AUTH_TOKEN_PREFIX}$token",
            request = createNewOrderRequest
        )

    suspend fun getStatus(token: String, orderId: String) =
        payuApi.getStatus("${NetworkConstants.AUTH_TOKEN_PREFIX}$token", orderId)

    /**
     * Sends no Auth header, so it needs no token.
     */
    suspend fun getReloadAmounts() = payuApi.getReloadAmounts()

    suspend fun deleteCardToken(token: String, removeCardTokenRequest: RemoveCardTokenRequest) =
        payuApi.deleteCardToken("${NetworkConstants.AUTH_TOKEN_PREFIX}$token", removeCardTokenRequest)

    suspend fun getPosId(token: String) =
        payuApi.getMerchantPosId("${NetworkConstants.AUTH_TOKEN_PREFIX}$token")
}
