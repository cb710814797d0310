/*
 * Holds the remote config key for the minimum allowed app version.
 */
package com.jaldara.cee.base

object RemoteConfigConst {
    const val forceUpdateKey = "force_update_minimum_allowed_version"
}
