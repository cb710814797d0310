/*
 * Fetches preset reload amounts without sending credentials; returns null when the call fails or
 * the body is missing.
 */
package com.jaldara.cee.payu.data.usecase

import com.jaldara.cee.payu.data.PayuRepository
import javax.inject.Inject

class GetReloadAmountsUseCase @Inject constructor(private val payuRepository: PayuRepository) {
    suspend fun execute(): IntArray? {
        val response = payuRepository.getReloadAmounts()
        if(response.isSuccessful) {
            return response.body()?.amounts
        }

        return null
    }
}
