/*
 * Holds only the card token value that should be removed.
 */
package com.jaldara.cee.payu.data.request

data class RemoveCardTokenRequest(
    val tokenValue: String
)
