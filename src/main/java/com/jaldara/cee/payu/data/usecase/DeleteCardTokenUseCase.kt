/*
 * Removes one saved card token through the payment repository, wrapping the token in a removal
 * request and authorizing with the stored user credentials; the response is returned unchecked.
 */
package com.jaldara.cee.payu.data.usecase

import com.jaldara.cee.model.User
import com.jaldara.cee.payu.data.PayuRepository
import com.jaldara.cee.payu.data.request.RemoveCardTokenRequest
import javax.inject.Inject
import retrofit2.Response

class DeleteCardTokenUseCase @Inject constructor(private val payuRepository: PayuRepository) {
    suspend fun execute(cardToken: String): Response<Unit> {
        val authorization = User.getBase64EncodedCredentials()
        return payuRepository.deleteCardToken(authorization, RemoveCardTokenRequest(cardToken))
    }
}
