/*
 * Describes a card-token removal error reply: a nullable success flag and a nullable nested
 * request error.
 */
package com.jaldara.cee.payu.data.response

data class RemoveCardTokenErrorResponse(
    val isSuccess: Boolean?,
    val requestError: RequestError?
) {
    data class RequestError(
        val message: String?,
        val developerInfo: String?
    )
}
