/*
 * Region-dependent getters, recomputed from User.getRegion() on every read, that choose the PayU
 * base URL, POS id, continue URL and currency for Poland or Czechia.
 */
package com.jaldara.cee.payu.data

import com.payu.android.front.sdk.payment_library_google_pay_module.model.Currency
import com.jaldara.cee.model.User

/**
 * Any other region, e.g. "de", gets the Polish debug base URL rather than a production one.
 */
val payuApiUrl get() = when (User.getRegion()) {
    "pl", "en_PL" -> NetworkConstants.PAYU_API_URL_POLAND_PRODUCTION
    "cs", "en_CZ" -> NetworkConstants.PAYU_API_URL_CZECH_PRODUCTION
    else -> NetworkConstants.PAYU_API_URL_POLAND_DEBUG
}

val payuPosId get() = when (User.getRegion()) {
    "pl", "en_PL" -> "4302838"
    "cs", "en_CZ" -> "4299585"
    else -> ""
}

val payuContinueUrl get() = when (User.getRegion()) {
    "pl", "en_PL" -> NetworkConstants.CONTINUE_URL_POLAND_PRODUCTION
    "cs", "en_CZ" -> NetworkConstants.CONTINUE_URL_CZECH_PRODUCTION
    else -> ""
}

val currency get() = when (User.getRegion()) {
    "en_PL", "pl" -> Currency.PLN
    "en_CZ", "cs" -> Currency.CZK
    else -> Currency.PLN
}
