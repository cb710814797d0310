/*
 * Presenter behind RegionViewImpl: it pushes a run-or-resume event when the app returns after a
 * long enough pause, sets the recents-screen label, icon and color, refreshes the user's region,
 * and asks the view for the region picker. The pause time and skip flag live in RegionViewImpl's
 * companion, so onPauseSetTime must stamp each pause before onRestart can measure the gap.
 */
package com.jaldara.cee.base.regionView

import android.app.ActivityManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.content.ContextCompat
import com.jaldara.cee.R
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.Tag
import com.jaldara.cee.model.User

class RegionPresenter : MVPPresenter<RegionViewContract>() {

    fun onRestart() {
        if (wasInBackground()) {
            Tag.pushRunOrResumeEvent(this.view?.getViewActivity())
        }
    }

    fun onPauseSetTime() {
        RegionViewImpl.onPauseTime = System.currentTimeMillis()
    }

    /**
     * True when the last pause is more than ON_PAUSE_TIME_INTERVAL ago, e.g. a pause at 1000 ms
     * and a restart at 7000 ms gives 6000 > 5000; exactly 5000 gives false. A pending skip flag
     * returns false once and clears itself.
     */
    private fun wasInBackground(): Boolean {
        if (RegionViewImpl.skipNextBackgroundCheck) {
            RegionViewImpl.skipNextBackgroundCheck = false
            return false
        }
        return System.currentTimeMillis() - RegionViewImpl.onPauseTime > RegionViewImpl.ON_PAUSE_TIME_INTERVAL
    }

    fun prepareForTaskManager() {
        try {
            // API 33 and later use the builder with the icon resource id; older versions use the
            // constructor with a decoded bitmap.
            view?.getViewActivity()?.setTaskDescription(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    ActivityManager.TaskDescription.Builder().setLabel(view?.getViewActivity()?.resources?.getString(R.string.app_name)).setIcon(R.drawable.ic_launcher).setPrimaryColor(ContextCompat.getColor(view?.getViewActivity()!!, R.color.charcoal)).build()
                else
                    ActivityManager.TaskDescription(
                        view?.getViewActivity()?.resources?.getString(R.string.app_name),
                        BitmapFactory.decodeResource(
                            view?.getViewActivity()?.resources,
                            R.drawable.ic_launcher
                        ),
                        ContextCompat.getColor(view?.getViewActivity()!!, R.color.charcoal)
                    )
            )
        } catch (exception: NullPointerException) {
            LogEx.e("RegionPresenter", "setTaskManager: ${exception.message}")
        }

    }

    fun updateRegion() {
        User.updateRegion(view?.getViewActivity())
    }

    fun checkIfRegionChosen(tag: String): Boolean {
        // Only logged-out users with no region are stopped; a logged-in user passes whatever the
        // region.
        if (!User.isLogged() && User.getRegion() == null) {
            view?.showRegionSelectFragment(tag)
            return false
        }
        return true
    }
}
