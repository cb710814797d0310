/*
 * Requests deletion of the current user account and returns the raw response.
 */
package com.jaldara.cee.payu.data.usecase

import com.jaldara.cee.model.User
import com.jaldara.cee.payu.data.DeleteUserResponse
import com.jaldara.cee.payu.data.NetworkConstants
import com.jaldara.cee.payu.data.UserRepository
import javax.inject.Inject
import retrofit2.Response

class DeleteUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun execute(): Response<DeleteUserResponse> {
        // Unlike the payment calls, these credentials are prefixed with the token prefix from the
        // network constants.
        val authorization = "${NetworkConstants.AUTH_TOKEN_PREFIX}${User.getBase64EncodedCredentials()}"
        // A fixed continue address is sent with the request.
        val continueUrl = "https://card.example/accounts/profile/delete-confirm"
        return userRepository.deleteUser(authorization, continueUrl)
    }
}
