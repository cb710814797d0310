/*
 * Consent result for one cookie group; UNDEFINED when the SDK reports neither 1 nor 0.
 */
package com.jaldara.cee.onetrust

enum class ConsentStatus {
    GRANTED,
    DENIED,
    UNDEFINED
}
