/*
 * Shortcuts for reading the system bar and display cutout insets from a WindowInsetsCompat.
 */
package com.jaldara.cee.core

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

val WindowInsetsCompat.systemBarInsets: Insets
    get() = getInsets(WindowInsetsCompat.Type.systemBars())

val WindowInsetsCompat.displayCutoutInsets: Insets
    get() = getInsets(WindowInsetsCompat.Type.displayCutout())
