package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.RegionSelectViewContract
import com.jaldara.cee.model.User

class RegionSelectPresenter : MVPPresenter<RegionSelectViewContract>() {

    fun setRegion(region: String) {
        // Acts only when chooseRegion returns false. An empty region is not stored: the error is
        // shown and the region stays unchosen.
        if (!User.chooseRegion(view?.getViewActivity())) {
            if (region != "") {
                User.setRegion(view?.getViewActivity(), region)
                view?.prepareActivity()
            } else {
                view?.showError()
            }
        }
    }
}
