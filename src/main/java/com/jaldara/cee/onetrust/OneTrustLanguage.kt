package com.jaldara.cee.onetrust

import android.util.Log

/**
 * languageCode is passed as the language argument of startSDK.
 */
enum class OneTrustLanguage(val languageCode: String) {
    Polish("PL"),
    Czech("CZ"),
    English("EN");

    companion object {
        /**
         * Get a [OneTrustLanguage] from a String.
         *
         * "pl" maps to [Polish], "cs" maps to [Czech], anything else falls back to [English].
         *
         * @param region The language code the customer wants the app to use
         */
        fun getOneTrustLanguage(
            region: String?,
        ): OneTrustLanguage {
            // Matching is exact and case-sensitive, so "PL", "pl_PL" or null all fall back to
            // English.
            val language = when (region) {
                "pl" -> {
                    Polish
                }

                "cs" -> {
                    Czech
                }

                else -> {
                    English
                }
            }

            Log.i(OneTrustManager.TAG, "getOneTrustLanguage $language")

            return language
        }
    }
}
