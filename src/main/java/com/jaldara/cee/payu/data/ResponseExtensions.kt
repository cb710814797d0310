/*
 * Chainable Retrofit helpers where onSuccess gets the possibly null body for 2xx codes and onError
 * gets the code and error body otherwise, so exactly one of them fires.
 */
package com.jaldara.cee.payu.data

import okhttp3.ResponseBody

import retrofit2.Response

inline fun <T> Response<T>.onSuccess(action: (T?) -> Unit): Response<T> = apply {
    if (isSuccessful) action(body())
}

inline fun <T> Response<T>.onError(action: (Int, ResponseBody?) -> Unit): Response<T> = apply {
    if (isSuccessful.not()) action(code(), errorBody())
}
