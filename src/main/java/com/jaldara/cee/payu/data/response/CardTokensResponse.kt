/*
 * Turns a saved card token's fields into the payment library's PaymentMethod through its card
 * builder.
 */
package com.jaldara.cee.payu.data.response

import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethodCreator

data class CardTokensResponse(
    val cardExpirationYear: String,
    val cardExpirationMonth: String,
    val cardNumberMasked: String,
    val cardScheme: String,
    val value: String,
    val brandImageUrl: String,
    val preferred: Boolean,
    val status: String
) {
    /**
     * This value is not stored and is computed on every read. Each access runs the card builder
     * again and copies all eight fields unchanged.
     */
    val paymentMethod: PaymentMethod
        get() = PaymentMethodCreator.cardBuilder()
            .withBrandImageUrl(brandImageUrl)
            .withCardExpirationMonth(cardExpirationMonth)
            .withCardExpirationYear(cardExpirationYear)
            .withCardNumberMasked(cardNumberMasked)
            .withCardScheme(cardScheme)
            .withValue(value)
            .withPreferred(preferred)
            .withStatus(status)
            .build()
}
