/*
 * Looks up the status of one order by its id in the payment repository, authorizing with the
 * stored user credentials, and returns the unchecked Retrofit response.
 */
package com.jaldara.cee.payu.data.usecase

import com.jaldara.cee.model.User
import com.jaldara.cee.payu.data.PayuRepository
import com.jaldara.cee.payu.data.response.GetStatusResponse
import javax.inject.Inject
import retrofit2.Response

class GetOrderStatusUseCase @Inject constructor(private val payuRepository: PayuRepository) {
    suspend fun execute(orderId: String): Response<GetStatusResponse> {
        val authorization = User.getBase64EncodedCredentials()
        return payuRepository.getStatus(authorization, orderId)
    }
}
