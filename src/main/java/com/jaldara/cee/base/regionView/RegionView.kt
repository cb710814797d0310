/*
 * Declares the region helper that an activity attaches to and queries for region selection.
 */
package com.jaldara.cee.base.regionView

import androidx.appcompat.app.AppCompatActivity

interface RegionView {
    fun initRegion(activity: AppCompatActivity)
    fun onPauseNoSetTime()
    fun showRegionSelectFragmentIfNotSelected(tag: String): Boolean
}
