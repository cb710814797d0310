package com.jaldara.cee.core

import android.view.View

/**
 * Immutable data object representing relative padding values of a given [View].
 */
data class RelativePadding(
    val start: Int,
    val top: Int,
    val end: Int,
    val bottom: Int
) {
    fun applyToView(view: View) {
        // Relative padding, so start and end swap sides in right-to-left layouts.
        view.setPaddingRelative(start, top, end, bottom)
    }
}
