/*
 * Declares the user-deletion POST, which takes the Auth header value exactly as given plus a
 * DeleteUserRequest body.
 */
package com.jaldara.cee.payu.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UserApi {
    @POST("restapi/v1_3/user/delete")
    suspend fun deleteUser(
        @Header("Auth") auth: String,
        @Body request: DeleteUserRequest
    ): Response<DeleteUserResponse>
}
