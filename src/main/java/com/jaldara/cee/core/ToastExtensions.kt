/*
 * Shows a toast from a string resource or a plain string with the caller's chosen duration.
 */
package com.jaldara.cee.core

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.showToast(@StringRes resId: Int, duration: Int) {
    Toast.makeText(this, resId, duration).show()
}

fun Context.showToast(string: String, duration: Int) {
    Toast.makeText(this, string, duration).show()
}
