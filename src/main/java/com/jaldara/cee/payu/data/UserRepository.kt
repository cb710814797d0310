/*
 * Wraps UserApi.deleteUser and builds DeleteUserRequest from continueUrl. The auth value is
 * forwarded as-is, unlike in PayuRepository, which adds the Basic prefix.
 */
package com.jaldara.cee.payu.data

import javax.inject.Inject

import retrofit2.Response

class UserRepository @Inject constructor(private val userApi: UserApi) {
    suspend fun deleteUser(
        auth: String,
        continueUrl: String
    ): Response<DeleteUserResponse> =
        userApi.deleteUser(
            auth = auth,
            request = DeleteUserRequest(continueUrl = continueUrl)
        )
}
