package com.jaldara.cee.core

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Extension function to configure [View.OnApplyWindowInsetsListener] in order to take full
 * control over the insets directly from your own listener provided block. Please use [applyWindowInsets]
 * whenever possible, however if you need an advanced level of customisation this
 * is the function for you, containing the following features:
 *
 * 1) Request to listen for window insets directly when the view is attached.
 * 2) Provide the latest [RelativePadding] so that original relative padding can be preserved.
 *
 * Additionally, see [androidx.core.view.doOnAttach] and [androidx.core.view.doOnDetach]
 * for specific event callbacks with regards to the view lifecycle flow.
 */
fun View.doOnApplyWindowInsets(
    listener: (View, WindowInsetsCompat, RelativePadding) -> WindowInsetsCompat
) {
    // Create a snapshot of the view's padding state
    val initialPadding = RelativePadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    // Each dispatch gets a fresh copy of the original padding, so insets never add up over
    // repeated passes.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        listener(view, insets, initialPadding.copy())
    }
    // Without this request the listener would wait until something else triggers an insets pass.
    requestApplyInsetsWhenAttached(this)
}

/**
 * Extension function to apply window insets to any given [View].
 */
fun View.applyWindowInsets() {
    doOnApplyWindowInsets { view, insets, padding ->
        val systemBarInsets = insets.systemBarInsets
        val displayCutoutInsets = insets.displayCutoutInsets
        // Top takes the larger of status bar and cutout, so a cutout deeper than the status bar
        // still clears the content.
        padding
            .copy(
                top = padding.top + maxOf(
                    systemBarInsets.top,
                    displayCutoutInsets.top
                ),
                bottom = padding.bottom + systemBarInsets.bottom
            )
            .applyToView(view)
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/** If the view is attached then request this listener to start listening for insets. */
private fun requestApplyInsetsWhenAttached(view: View) {
    // requestApplyInsets has no effect on a detached view, so the request waits until the view is
    // attached.
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
    } else {
        view.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removed first so only the first attach triggers a request.
                    view.removeOnAttachStateChangeListener(this)
                    view.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            }
        )
    }
}
