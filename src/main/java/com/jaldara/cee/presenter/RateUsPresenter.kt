/*
 * Passes true to RateUs.setSetting with the view's activity, or null when no view is attached.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.RateUsViewContract
import com.jaldara.cee.core.RateUs

class RateUsPresenter : MVPPresenter<RateUsViewContract>() {

    fun rateUsSetFirstStart() {
        RateUs.setSetting(view?.getViewActivity(), true)
    }
}
