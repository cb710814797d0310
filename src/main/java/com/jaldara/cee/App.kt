package com.jaldara.cee

import android.content.Context
import com.jaldara.cee.core.HttpClientEx
import com.urbanairship.Autopilot
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: it holds the singleton component (through [Hilt_App]) and starts what the app
 * needs before its first screen, the HTTP set-up and the Airship autopilot.
 */
@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        HttpClientEx.init()
        Autopilot.automaticTakeOff(this)
    }

    companion object {
        private lateinit var appContext: App

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}
