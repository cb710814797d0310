/*
 * Carries a new order's amount, continue URL and nested payment method, all as plain strings.
 */
package com.jaldara.cee.payu.data.request

data class CreateNewOrderRequest(
    val amount: String,
    val continueUrl: String,
    val paymentMethod: NewOrderPaymentMethod
) {
    data class NewOrderPaymentMethod(
        val paymentType: String,
        val paymentValue: String,
        val authorizationCode: String? = null
    )
}
