/*
 * Runs app startup for the main screen. initApp resolves the region, runs a device check that can
 * close the app, and initializes tagging. checkFirstStart then records whether the first run was
 * already done, fires the matching tag event, and either starts the app or asks the view for
 * first-run handling. startApp re-authenticates when no user is logged in and otherwise opens
 * home; it also opens home when re-auth throws UserAuthException.
 */
package com.jaldara.cee.presenter

import android.os.Build
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.MainViewContract
import com.jaldara.cee.core.AirshipAutopilot
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.ShakeService
import com.jaldara.cee.core.Tag
import com.jaldara.cee.exception.UserAuthException
import com.jaldara.cee.model.Access
import com.jaldara.cee.model.User
import com.urbanairship.UAirship

class MainPresenter : MVPPresenter<MainViewContract>() {

    companion object {
        const val TEST_KEYS = "test-keys"

        val EMULATOR_NAMES = listOf<String>("Android SDK built for x86", "Android SDK built for arm64")
        const val TRUE = "true"
        const val WAS_FIRST_RUN_DONE = "firstRun"
    }

    /**
     * The view is told to close only when the model is not in EMULATOR_NAMES and Build.TAGS
     * contains test-keys; a null TAGS never triggers it.
     */
    private fun checkRoot() {
        // Detect root devices
        if (!EMULATOR_NAMES.contains(Build.MODEL) && Build.TAGS != null && Build.TAGS.contains(TEST_KEYS)) view?.closeAppRootedDevice()
    }

    fun initApp() {
        User.chooseRegion(view?.getViewActivity())
        checkRoot()
        Tag.init(view?.getViewActivity())
    }

    /**
     * Drops the pending token-auth request task by its action key.
     */
    fun removeTasks() {
        HttpAsyncTask.removeTask("user/auth/with-token")
    }

    fun startApp() {
        try {
            if (!User.isLogged()) {
                Access.doReAuth(view?.getViewActivity())
            } else {
                view?.openHomeActivity()
            }
        } catch (ex: UserAuthException) {
            LogEx.w(MainPresenter::class.java.name, "MainPresenter.startApp doReAuth UserAuthException")
            view?.openHomeActivity()
        }
    }

    fun checkFirstStart() {
        // Stays null only if the check throws before either assignment, and that null then leads
        // to setFirstRun below.
        var isFirstRun: Boolean? = null

        try {
            // Any stored value other than the string true counts as a first run. The marker is
            // written at once so the next launch takes the else branch, and notifications are
            // enabled only on this path.
            if (User.loadData(view?.getViewActivity(), WAS_FIRST_RUN_DONE) != TRUE) {
                isFirstRun = true
                User.saveData(view?.getViewActivity(), WAS_FIRST_RUN_DONE, TRUE)
                UAirship.shared().pushManager.setUserNotificationsEnabled(true)
                Tag.pushFirstRunEvent(view?.getViewActivity())
            } else {
                isFirstRun = false
                Tag.pushRunOrResumeEvent(view?.getViewActivity())
            }
        } catch (e: Exception) {
            LogEx.e("MainActivity", "onCreate.first run app: " + e.message)
        }

        // The second argument is true whenever either branch above assigned isFirstRun, and false
        // only after an early exception.
        AirshipAutopilot.welcome(view?.getViewActivity(), isFirstRun != null)

        ShakeService.init(view?.getViewActivity())

        // Only a confirmed returning run starts auto-login; both a first run and a failed check go
        // to setFirstRun.
        if (isFirstRun == false) {
            LogEx.i("MainActivity", "onCreate.start (auto)")
            startApp()
        } else {
            view?.setFirstRun()
        }
    }
}
