/*
 * Order status reply; both fields may be null, and status is one of five enum values.
 */
package com.jaldara.cee.payu.data.response

data class GetStatusResponse(
    val orderId: String?,
    val status: OrderStatus?
) {
    enum class OrderStatus {
        NEW, PENDING, WAITING_FOR_CONFIRMATION, COMPLETED, CANCELED
    }
}
