/*
 * Records app state as Crashlytics custom keys, so crash reports carry the last activity, region,
 * language and login flag; activity names also go into the breadcrumb log.
 */
package com.jaldara.cee.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

fun activityCrashlyticsLog(activityName: String) {
    Firebase.crashlytics.run {
        log(activityName)

        setCustomKey(KEY_LAST_ACTIVITY, activityName)
    }
}

fun setRegionCrashlytics(region: String) {
    Firebase.crashlytics.setCustomKey(KEY_REGION, region)
}

fun setLanguageCrashlytics(language: String?) {
    // A null language is recorded as the literal text null.
    Firebase.crashlytics.setCustomKey(KEY_LANGUAGE, language ?: "null")
}

fun setLoggedCrashlytics(isLogged: Boolean) {
    Firebase.crashlytics.setCustomKey(KEY_IS_LOGGED, isLogged)
}

private const val KEY_LAST_ACTIVITY = "last_activity"
private const val KEY_REGION = "region"
private const val KEY_LANGUAGE = "language"
private const val KEY_IS_LOGGED = "is_logged"
