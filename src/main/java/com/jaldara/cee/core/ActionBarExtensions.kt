/*
 * Sets up an ActionBar with up navigation and zero elevation before titling it, and reads the
 * theme's action bar height.
 */
package com.jaldara.cee.core

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar

fun ActionBar.initActionBar(title: String) {
    initActionBar()
    setTitle(title)
}

fun ActionBar.initActionBar(@StringRes titleRes: Int) {
    initActionBar()
    setTitle(titleRes)
}

private fun ActionBar.initActionBar() {
    setDisplayHomeAsUpEnabled(true)
    setDisplayShowHomeEnabled(true)
    setHomeButtonEnabled(true)
    elevation = 0f
}

/** Calculate ActionBar height */
val Context.actionBarSize: Int
    get() {
        val attrs = intArrayOf(android.R.attr.actionBarSize)
        val values = theme.obtainStyledAttributes(attrs)
        // Yields 0 if the attribute is unset; the array is recycled after reading.
        return values.getDimension(0, 0f).toInt().also { values.recycle() }
    }
