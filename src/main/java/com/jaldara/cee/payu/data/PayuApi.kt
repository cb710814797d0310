/*
 * Declares the Retrofit endpoints for PayU payment methods, order creation, order status,
 * card-token deletion, merchant POS id and reload amounts. Each call suspends and returns the raw
 * Response, so callers check the status code themselves. Every call except getReloadAmounts sends
 * the token in the Auth header, and PayuRepository fills that header with the Basic prefix.
 */
package com.jaldara.cee.payu.data

import com.jaldara.cee.payu.data.request.CreateNewOrderRequest
import com.jaldara.cee.payu.data.request.RemoveCardTokenRequest
import com.jaldara.cee.payu.data.response.CreateNewOrderResponse
import com.jaldara.cee.payu.data.response.GetReloadAmountsResponse
import com.jaldara.cee.payu.data.response.GetStatusResponse
import com.jaldara.cee.payu.data.response.MerchantPosIdResponse
import com.jaldara.cee.payu.data.response.PaymentMethodsResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PayuApi {
    @GET("restapi/payu/v1/payment-methods")
    suspend fun getPaymentMethods(@Header("Auth") token: String): Response<PaymentMethodsResponse>

    @POST("restapi/payu/v1/payment")
    suspend fun createNewOrder(
        @Header("Auth") token: String,
        @Body request: CreateNewOrderRequest
    ): Response<CreateNewOrderResponse>

    @GET("restapi/payu/v1/status")
    suspend fun getStatus(
        @Header("Auth") token: String,
        @Query("orderId") ordersId: String
    ): Response<GetStatusResponse>

    @GET("restapi/v1_3/card/amounts")
    suspend fun getReloadAmounts(): Response<GetReloadAmountsResponse>

    @HTTP(method = "DELETE", path = "restapi/payu/v1/delete-token", hasBody = true)
    suspend fun deleteCardToken(
        @Header("Auth") token: String,
        @Body request: RemoveCardTokenRequest
    ): Response<Unit>

    @GET("restapi/payu/v1/merchant") //4299585 CZ 4302838 PL
    suspend fun getMerchantPosId(
        @Header("Auth") token: String
    ): Response<MerchantPosIdResponse>
}
