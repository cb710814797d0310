/*
 * Runs the launch screen. On creation it applies window insets and logs the activity name for
 * crash reporting. It then sets up region handling, whose methods are delegated to a
 * RegionViewImpl instance, subscribes to remote config updates, and asks the presenter to
 * initialise the app. It binds the views and finally checks for a first start. The presenter
 * answers through the contract callbacks: it can close the app on a rooted device, open home
 * through the navigation drawer, or show the first-run layout.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.jaldara.cee.R
import com.jaldara.cee.base.NavigationDrawerFragment
import com.jaldara.cee.base.regionView.RegionView
import com.jaldara.cee.base.regionView.RegionViewImpl
import com.jaldara.cee.contract.MainViewContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.applyWindowInsets
import com.jaldara.cee.core.setFont
import com.jaldara.cee.core.showToast
import com.jaldara.cee.databinding.ActivityMainBinding
import com.jaldara.cee.presenter.MainPresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity :
    Hilt_MainActivity<MainViewContract, MainPresenter, ActivityMainBinding>(ActivityMainBinding::inflate), MainViewContract, RegionView by RegionViewImpl() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.applyWindowInsets()
        activityCrashlyticsLog(MainActivity::class.java.name)

        initRegion(this)
        initRemoteConfigUpdateListener()
        presenter.initApp()
        // The views get their fonts and click handler before the first-start check, so a
        // setFirstRun callback finds them ready.
        binding.prepareView()
        presenter.checkFirstStart()
    }

    private fun initRemoteConfigUpdateListener() {
        // The fetch starts asynchronously and its result is not awaited or checked here.
        remoteConfig.fetchAndActivate()
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // On a real-time update, the fetched values are only activated; nothing on screen
                // is refreshed here.
                remoteConfig.activate()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                // Update errors are only logged; the listener stays registered.
                LogEx.e("RemoteConfig", "Config update error with code: ${error.code}, ${error}")
            }
        })
    }

    @Deprecated("")
    override fun onBackPressed() {
        // The presenter's tasks are removed before the default back handling finishes the
        // activity.
        presenter.removeTasks()
        super.onBackPressed()
    }

    private fun ActivityMainBinding.prepareView() {
        textView.setFont(FontName.Demi)
        getStartedButton.setFont(FontName.DemiBold)
        getStartedButton.setOnClickListener { presenter.startApp() }
    }

    override fun closeAppRootedDevice() {
        showToast(R.string.is_root, Toast.LENGTH_LONG)
        // The toast is shown first and stays visible after finish, since toasts are not tied to
        // the activity window.
        finish()
    }

    override fun openHomeActivity() {
        // navigateToItem is called with NavigationDrawerFragment's companion as the receiver
        // scope.
        with(NavigationDrawerFragment) { navigateToItem(NavigationDrawerFragment.DrawerItems.DRAWER_HOME) }
    }

    override fun setFirstRun() {
        // Only these two views are switched; on a later start they keep whatever visibility the
        // layout sets.
        binding.firstRun.visibility = View.VISIBLE
        binding.nonFirstRun.visibility = View.GONE
    }

    override fun getViewActivity(): Activity = this

    companion object {
        const val TAG = "MainActivity"
    }
}
