/*
 * Loads a font from the app assets onto a TextView, or onto each direct TextView child of a group.
 */
package com.jaldara.cee.core

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children

fun TextView.setFont(font: FontName) {
    setTypeface(Typeface.createFromAsset(context.assets, font.path))
}

fun ViewGroup.setFont(font: FontName) {
    children.forEach { if (it is TextView) it.setFont(font) }
}
