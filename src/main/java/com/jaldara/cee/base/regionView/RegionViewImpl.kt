/*
 * Ties region, language and recents-screen setup to an activity's lifecycle. initRegion stores the
 * activity and passes its lifecycle on, and the callbacks then forward to RegionPresenter. Pause
 * time and the skip flag sit in the companion, so all instances share them. Each resume re-checks
 * the language and logs the user out when the device language no longer matches the stored one.
 */
package com.jaldara.cee.base.regionView

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.jaldara.cee.base.LifecycleView
import com.jaldara.cee.core.setLanguageCrashlytics
import com.jaldara.cee.model.Access
import com.jaldara.cee.model.User
import com.jaldara.cee.view.DiscontinuationActivity
import com.jaldara.cee.view.RegionSelectFragment
import java.util.Locale

class RegionViewImpl : LifecycleView<RegionViewContract, RegionPresenter>(::RegionPresenter), RegionView,
    RegionViewContract {

    var activity: AppCompatActivity? = null
    private var startedOnce: Boolean = false

    override fun initRegion(activity: AppCompatActivity) {
        this.activity = activity
        initLifecycle(activity.lifecycle)
        DiscontinuationActivity.checkIfShowDiscontinuationActivity(activity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activity = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
            presenter.updateRegion()
            presenter.prepareForTaskManager()

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        getLanguage(activity)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The first start only sets the flag, so the launch itself never counts as a return from
        // background.
        if (startedOnce) {
            presenter.onRestart()
        } else {
            startedOnce = true
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        presenter.onPauseSetTime()
    }

    override fun onPauseNoSetTime() {
        skipNextBackgroundCheck = true
    }

    override fun getViewActivity(): AppCompatActivity? {
        return activity
    }

    /**
     * Returns true when a region is set or the user is logged in; otherwise the picker is shown
     * and false is returned.
     */
    override fun showRegionSelectFragmentIfNotSelected(tag: String): Boolean {
        User.chooseRegion(activity)
        return presenter.checkIfRegionChosen(tag)
    }

    override fun showRegionSelectFragment(tag: String) {
        activity?.supportFragmentManager?.let { RegionSelectFragment().show(it, tag) }
    }

    companion object {
        var onPauseTime: Long = 0
        var skipNextBackgroundCheck: Boolean = false
        const val ON_PAUSE_TIME_INTERVAL = 5000L
        private var language: String? = null
        const val TAG = "ActionBarRegion"

        fun getLanguage(context: Context?): String? {
            if (language == null) {
                language = User.loadLanguage(context)
            }
            var deviceLanguage = Locale.getDefault().language
            if (deviceLanguage == "") {
                deviceLanguage = "en"
            }
            // Example: stored "pl" while the device reports "de" logs the user out, then "de" is
            // saved and returned. With nothing stored there is no logout, and the device language
            // is saved.
            if (language != null && language != deviceLanguage) {
                if (User.isLogged()) {
                    Access.doLogout(context)
                } else {
                    User.logout(context)
                }
                language = null
            }
            if (language == null) {
                language = deviceLanguage
                User.saveLanguage(context, language)
            }

            setLanguageCrashlytics(language)

            return language
        }
    }
}
