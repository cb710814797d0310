/*
 * Body of the user-deletion POST in UserApi, holding only continueUrl.
 */
package com.jaldara.cee.payu.data

class DeleteUserRequest(
    val continueUrl: String,
)
