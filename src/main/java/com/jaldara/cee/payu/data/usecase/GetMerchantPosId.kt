/*
 * Fetches the merchant POS id from the payment repository using the stored user credentials and
 * returns the unchecked Retrofit response.
 */
package com.jaldara.cee.payu.data.usecase

import com.jaldara.cee.model.User
import com.jaldara.cee.payu.data.PayuRepository
import com.jaldara.cee.payu.data.response.MerchantPosIdResponse
import javax.inject.Inject
import retrofit2.Response

class GetMerchantPosId @Inject constructor(private val payuRepository: PayuRepository) {
    suspend fun execute(): Response<MerchantPosIdResponse> {
        val authorization = User.getBase64EncodedCredentials()
        return payuRepository.getPosId(authorization)
    }
}
