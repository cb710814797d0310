/*
 * Five states, from not started and in progress to ready or failed by service or network.
 */
package com.jaldara.cee.onetrust

enum class OneTrustStatus {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZED,
    SERVICE_ERROR,
    NETWORK_ERROR,
}
