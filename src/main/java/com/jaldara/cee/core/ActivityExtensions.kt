package com.jaldara.cee.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.WindowManager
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

/**
 * Opens this app's listing in the store app; without one, nothing opens.
 */
fun Activity.openGooglePlayLink() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (ex: ActivityNotFoundException) {
        LogEx.e("ActivityExtensions", "openGooglePlayLink: $ex")
    }
}

/**
 * The window's size: [WindowManager.getCurrentWindowMetrics] on API 30 and above, the default
 * display's size on older versions.
 */
@Suppress("DEPRECATION")
fun WindowManager.currentWindowMetricsPointCompat(): Point =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        currentWindowMetrics.bounds.let { Point(it.width(), it.height()) }
    else
        Point().also { defaultDisplay.getSize(it) }
