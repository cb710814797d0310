/*
 * Carries a merchant POS id, which may be null.
 */
package com.jaldara.cee.payu.data.response

data class MerchantPosIdResponse(
    val merchantPosId: String?
)
