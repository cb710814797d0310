package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.RegionSelectViewContract
import com.jaldara.cee.model.User

class RegionSelectPresenter : MVPPresenter<RegionSelectViewContract>() {

    fun setRegion(region: String) {
        // Acts only when chooseRegion returns false. An empty region is still stored before the
        // error is shown.
        if (!User.chooseRegion(view?.getViewActivity())) {
            User.setRegion(view?.getViewActivity(), region)
            if (region != "") {
                view?.prepareActivity()
            } else {
                view?.showError()
            }
        }
    }
}
