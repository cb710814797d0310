/*
 * Groups the three nullable lists of payment method entries that a response can carry.
 */
package com.jaldara.cee.payu.data.response

data class PaymentMethodsResponse(
    val payByLinks: List<PayByLinksResponse>?,
    val pexTokens: List<PexTokensResponse>?,
    val cardTokens: List<CardTokensResponse>?
)
