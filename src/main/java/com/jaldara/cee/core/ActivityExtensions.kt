package com.jaldara.cee.core

import android.app.Activity
import android.os.Build
import androidx.annotation.AnimRes

/**
 * Uses [Activity.overrideActivityTransition] on API 34 and above,
 * falling back to [Activity.overridePendingTransition] on older versions.
 */
@Suppress("DEPRECATION")
fun Activity.overridePendingTransitionCompat(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        // Only the open transition is overridden here; close transitions keep their defaults.
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim)
    else
        overridePendingTransition(enterAnim, exitAnim)
}
