/*
 * Lets RegionPresenter show the region picker and reach the host activity, which may be null.
 */
package com.jaldara.cee.base.regionView

import androidx.appcompat.app.AppCompatActivity
import com.jaldara.cee.base.MVPViewContract

interface RegionViewContract : MVPViewContract {
    fun showRegionSelectFragment(tag: String)
    fun getViewActivity(): AppCompatActivity?
}
