package com.jaldara.cee.core

import android.app.ActivityManager

// Outlined access to ActivityManager.TaskDescription.Builder.
object ActivityExtensionsExternalSyntheticApiModelOutline0 {
    /**
     * Returns a new, empty TaskDescription builder on every call.
     */
    @JvmStatic
    fun newTaskDescriptionBuilder(): ActivityManager.TaskDescription.Builder =
        ActivityManager.TaskDescription.Builder()

    @JvmStatic
    fun noOp() {
    }
}
