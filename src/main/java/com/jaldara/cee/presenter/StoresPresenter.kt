/*
 * Runs the stores map screen through LocationService and the shared StoreAdapter.
 * checkLocalisationPermissions opens the list when the location setting is off, and otherwise asks
 * the view to check permissions. initLocalisation shows the map only when the adapter reports
 * location service, and opens the list otherwise. storeAdapterGetData queries stores around a
 * point with an empty string argument and a radius that defaults to 0.
 */
package com.jaldara.cee.presenter

import android.location.Location
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.StoresViewContract
import com.jaldara.cee.core.LocationService
import com.jaldara.cee.model.StoreAdapter

class StoresPresenter: MVPPresenter<StoresViewContract>(){
    fun checkLocalisationPermissions() {
        if (!LocationService.getSetting(view?.getViewActivity()))
            view?.openStoresList(true)
        else
            view?.checkAndRequestLocalisationPermissions()
    }

    fun initLocalisation() {
        StoreAdapter.init(view?.getViewActivity(), true)
        StoreAdapter.adapter.checkLocationService(view?.getViewActivity())
        if (StoreAdapter.adapter.locationService)
            view?.showMap()
        else
            view?.openStoresList(true)
    }

    fun pauseLocalisation() {
        LocationService.stop()
    }

    fun checkLocation() {
        if (LocationService.check(view?.getViewActivity()))
            view?.showLocation()
    }

    fun storeAdapterGetData(latitude: Double, longitude: Double, radius: Long = 0) {
        StoreAdapter.adapter.getData(view?.getViewActivity(), "", latitude, longitude, radius)
    }

    fun getLocation(): Location? {
        return LocationService.getLocation(view?.getViewActivity())
    }
}
