/*
 * Holds one pay-by-link entry whose fields may all be null, and turns it into a payment library
 * PaymentMethod through the library's pay-by-link builder.
 */
package com.jaldara.cee.payu.data.response

import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethodCreator

data class PayByLinksResponse(
    val value: String?,
    val name: String?,
    val brandImageUrl: String?,
    val status: String?,
    val minAmount: String?,
    val maxAmount: String?
) {

    /**
     * A new object is built on every read, and each null field becomes an empty string, so the
     * builder never receives null.
     */
    val paymentMethod: PaymentMethod get() =
        PaymentMethodCreator.pblBuilder()
            .withValue(value ?: "")
            .withName(name ?: "")
            .withBrandImageUrl(brandImageUrl ?: "")
            .withStatus(status ?: "")
            .build()

}
