/*
 * Result of creating an order; every field except orderId may be null.
 */
package com.jaldara.cee.payu.data.response

data class CreateNewOrderResponse(
    val redirectUri: String?,
    val authNeeded: Boolean?,
    val type: String?,
    val orderId: String
) {
    companion object {
        const val AUTH_CVV = "CVV"
    }
}
