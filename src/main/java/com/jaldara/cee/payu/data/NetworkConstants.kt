package com.jaldara.cee.payu.data

object NetworkConstants {
    const val PAYU_API_URL_POLAND_PRODUCTION = "https://card.shop-pl.example/"
    /**
     * Debug and stage share one sandbox base URL per country, so switching between them sends the
     * same requests.
     */
    const val PAYU_API_URL_POLAND_DEBUG = "https://api-test.vendor.example/amdv/msr/SBX_PL/"
    const val PAYU_API_URL_POLAND_STAGE = "https://api-test.vendor.example/amdv/msr/SBX_PL/"
    const val PAYU_API_URL_CZECH_PRODUCTION = "https://card.shop-cz.example/"
    const val PAYU_API_URL_CZECH_DEBUG = "https://api-test.vendor.example/amdv/msr/SBX_CZ/"
    const val PAYU_API_URL_CZECH_STAGE = "https://api-test.vendor.example/amdv/msr/SBX_CZ/"
    const val GOOGLE_PAY_MERCHANT_NAME = "PayU"
    const val CONTINUE_URL_POLAND_PRODUCTION = "https://card.shop-pl.example/auth/login"
    const val CONTINUE_URL_POLAND_SANDBOX = "https://sbx-pl.vendor.example/auth/login"
    const val CONTINUE_URL_CZECH_PRODUCTION = "https://card.shop-cz.example/auth/login"
    const val CONTINUE_URL_CZECH_SANDBOX = "https://sbx-cz.vendor.example/auth/login"
    const val PENDING_ORDER_INTERVAL_MILLISECONDS = 1000L // 1000 = 1 second

    /**
     * The trailing space is required because the token is appended directly, so token "abc"
     * becomes "Basic abc".
     */
    const val AUTH_TOKEN_PREFIX = "Basic "
    const val AUTH_HEADER = "Auth"
}
