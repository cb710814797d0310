package com.jaldara.cee.onetrust

import android.content.res.Resources
import android.util.Log
import com.jaldara.cee.R

enum class OneTrustRegion {
    Poland,
    Czechia;

    /**
     * Get the domain ID that corresponds to the current OneTrust region,
     * according to the Android resources configuration.
     */
    fun getDomainId(resources: Resources): String {
        // The when covers every enum value, so a new region will not compile until its domain id
        // resource is added here.
        return when (this) {
            Poland -> {
                resources.getString(R.string.one_trust_domain_id_poland)
            }

            Czechia -> {
                resources.getString(R.string.one_trust_domain_id_czechia)
            }
        }
    }

    companion object {
        /**
         * Get a [OneTrustRegion] from a String if it is supported.
         *
         * @param region The region string, e.g. "pl", "en_PL", "cs" or "en_CZ"
         * @return the matching region, or null if it is not supported
         */
        fun getOneTrustRegion(
            region: String?,
        ): OneTrustRegion? {
            // Matching is exact and case-sensitive. Unlike getOneTrustLanguage, unknown input such
            // as "PL", "pl_PL" or null gives null rather than a fallback.
            val oneTrustRegion = when (region) {
                "pl", "en_PL" -> {
                    Poland
                }

                "cs", "en_CZ" -> {
                    Czechia
                }

                else -> {
                    null
                }
            }

            Log.i(OneTrustManager.TAG, "getOneTrustRegion $oneTrustRegion")

            return oneTrustRegion
        }
    }
}
