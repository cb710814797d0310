/*
 * Response type of the user-deletion POST; it declares no fields, so no response data is read.
 */
package com.jaldara.cee.payu.data

class DeleteUserResponse
