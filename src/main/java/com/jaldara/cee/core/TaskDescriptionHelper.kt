/*
 * Gives Java callers static access to a new task description builder and an empty method.
 */
package com.jaldara.cee.core

import android.app.ActivityManager

// Access to ActivityManager.TaskDescription.Builder.
object TaskDescriptionHelper {
    @JvmStatic
    fun newTaskDescriptionBuilder(): ActivityManager.TaskDescription.Builder =
        ActivityManager.TaskDescription.Builder()

    @JvmStatic
    fun noOp() {
    }
}
