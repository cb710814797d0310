/*
 * Ends a session by calling the logout API, resetting the drawer selection to home, clearing the
 * stored region, resetting the OneTrust manager and opening the slide screen, in that order. The
 * presenter has no constructor parameters, so the OneTrust manager is pulled from the Hilt
 * singleton component through an entry point.
 */
package com.jaldara.cee.presenter

import com.jaldara.cee.App
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.contract.LogoutViewContract
import com.jaldara.cee.model.Access
import com.jaldara.cee.model.User
import com.jaldara.cee.onetrust.OneTrustManager
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

class LogoutPresenter : MVPPresenter<LogoutViewContract>() {

    /**
     * Resolved on first use inside logout through the application context, so the entry point
     * lookup happens only if logout runs.
     */
    private val oneTrustManager by lazy {
        EntryPoints.get(App.getAppContext(), OneTrustManagerInjection::class.java)
            .getOneTrustManager()
    }

    fun logout(){
        Access.doLogoutApi(view?.getViewActivity())
        NavigationDrawerFragment.currentSelectedItem = NavigationDrawerFragment.DrawerItems.DRAWER_HOME
        User.setRegion(view?.getViewActivity(), null)

        oneTrustManager.resetOneTrustManager()

        view?.startSlideActivity()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface OneTrustManagerInjection {
        fun getOneTrustManager(): OneTrustManager
    }
}
