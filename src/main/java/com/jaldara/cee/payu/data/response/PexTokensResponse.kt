/*
 * Holds one PEX token entry whose fields are all non-null, and turns it into a payment library
 * PaymentMethod through the PEX builder.
 */
package com.jaldara.cee.payu.data.response

import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethodCreator

data class PexTokensResponse(
    val accountNumber: String,
    val payType: String,
    val value: String,
    val name: String,
    val brandImageUrl: String,
    val preferred: Boolean,
    val status: String
){
    /**
     * Recomputed on every access; all seven fields go to the builder unchanged, with no fallbacks,
     * because none can be null.
     */
    val paymentMethod: PaymentMethod
        get() = PaymentMethodCreator
            .pexPaymentMethodBuilder()
            .withAccountNumber(accountNumber)
            .withBrandImageUrl(brandImageUrl)
            .withName(name)
            .withValue(value)
            .withPayType(payType)
            .withPreferred(preferred)
            .withStatus(status)
            .build()

}
