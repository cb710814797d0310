/*
 * Holds the base URLs, continue URLs, merchant name, polling interval and auth-header pieces for
 * the PayU and user calls. PayuUtils picks among the per-country URLs by user region; the debug
 * and stage URLs of each country are the same string.
 */
package com.jaldara.cee.payu.data

object NetworkConstants {
    const val PAYU_API_URL_POLAND_PRODUCTION = "http://127.0.0.1:18089/"
    const val PAYU_API_URL_POLAND_DEBUG = "http://127.0.0.1:18089/amdv/msr/SBX_PL/"
    const val PAYU_API_URL_POLAND_STAGE = "http://127.0.0.1:18089/amdv/msr/SBX_PL/"
    const val PAYU_API_URL_CZECH_PRODUCTION = "http://127.0.0.1:18090/"
    const val PAYU_API_URL_CZECH_DEBUG = "http://127.0.0.1:18090/amdv/msr/SBX_CZ/"
    const val PAYU_API_URL_CZECH_STAGE = "http://127.0.0.1:18090/amdv/msr/SBX_CZ/"
    const val GOOGLE_PAY_MERCHANT_NAME = "PayU"
    const val CONTINUE_URL_POLAND_PRODUCTION = "http://127.0.0.1:18089/auth/login"
    const val CONTINUE_URL_POLAND_SANDBOX = "http://127.0.0.1:18089/sbx-pl/auth/login"
    const val CONTINUE_URL_CZECH_PRODUCTION = "http://127.0.0.1:18090/auth/login"
    const val CONTINUE_URL_CZECH_SANDBOX = "http://127.0.0.1:18090/sbx-cz/auth/login"
    const val PENDING_ORDER_INTERVAL_MILLISECONDS = 1000L // 1000 = 1 second

    /**
     * PayuRepository prepends this to each raw token, so token "abc" is sent as "Basic abc".
     */
    const val AUTH_TOKEN_PREFIX = "Basic "
    const val AUTH_HEADER = "Auth"
}
