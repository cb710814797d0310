/*
 * Compares dotted version strings part by part, with missing parts counting as zero, and reports
 * whether this one is strictly newer.
 */
package com.jaldara.cee.core

fun String.isAppVersionHigherThan(minimumForceUpdateVersion: String) : Boolean {
    if (this == "" || minimumForceUpdateVersion == "") {
        return false
    }
    val thisVersions = this.split(".")
    val minimumVersions = minimumForceUpdateVersion.split(".")
    val maxSize = maxOf(thisVersions.size, minimumVersions.size)

    for (index in 0 until maxSize) {
        val thisPart = thisVersions.getOrNull(index)?.toInt() ?: 0
        val minimumPart = minimumVersions.getOrNull(index)?.toInt() ?: 0
        if (thisPart < minimumPart) {
            return false
        } else if (thisPart > minimumPart) {
            return true
        }
    }
    // Equal versions, such as 1.2 versus 1.2.0, end here as not higher.
    return false
}
