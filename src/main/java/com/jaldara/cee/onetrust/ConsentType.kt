package com.jaldara.cee.onetrust

/** OneTrust cookie groups, each identified by its group id. */
enum class ConsentType(val identifier: String) {
    NECESSARY("C0001"),

    ANALYTICS("C0002"),

    FUNCTIONAL("C0003"),

    ADVERTISING("C0004"),

    SOCIAL("C0005"),

    /**
     * These ids are passed unchanged to getConsentStatusForGroupId, so each must match an SDK
     * group id exactly.
     */
    UNILEVER("C0015");
}
