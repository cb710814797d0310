/*
 * Lets a screen attach the login check to its own lifecycle.
 */
package com.jaldara.cee.base.authView

import android.content.Context

import androidx.lifecycle.Lifecycle

interface AuthView {
	fun initAuth(lifecycle: Lifecycle, context: Context)
}
