/*
 * Initializes StoreAdapter with a false flag and checks location service. The navigation drawer is
 * shown when location service is off. Data is requested only when location service is off and the
 * adapter is empty; in every other case the list is shown.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.StoresListViewContract
import com.jaldara.cee.model.StoreAdapter

class StoresListPresenter: MVPPresenter<StoresListViewContract>() {
    fun initStoreAdapter() {
        StoreAdapter.init(view?.getViewActivity(), false)
        StoreAdapter.adapter.checkLocationService(view?.getViewActivity())
        if (!StoreAdapter.adapter.locationService)
            view?.showNavigationDrawer()
        if (!StoreAdapter.adapter.locationService && StoreAdapter.adapter.count == 0)
            view?.getData()
        else
            view?.showList()
    }
}
