// Stand-in for Firebase Remote Config's update types (not served by the registry): the update a fetch
// brings, its listener and the error the listener is told of.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

class FirebaseRemoteConfigException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { CONFIG_UPDATE_NOT_FETCHED }
}
