/*
 * Holds the consent status of each of the six OneTrust cookie groups, as filled in by
 * OneTrustManager.getConsents; every field defaults to UNDEFINED.
 */
package com.jaldara.cee.onetrust

data class Consents(
    val necessaryCookiesStatus: ConsentStatus = ConsentStatus.UNDEFINED,
    val analyticsCookiesStatus: ConsentStatus = ConsentStatus.UNDEFINED,
    val functionalCookiesStatus: ConsentStatus = ConsentStatus.UNDEFINED,
    val advertisingCookiesStatus: ConsentStatus = ConsentStatus.UNDEFINED,
    val socialCookiesStatus: ConsentStatus = ConsentStatus.UNDEFINED,
    val unileverCookiesStatus: ConsentStatus = ConsentStatus.UNDEFINED
)
