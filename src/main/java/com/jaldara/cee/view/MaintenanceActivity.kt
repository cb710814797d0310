/*
 * Shows a maintenance screen that ignores back presses and offers a single retry button. A
 * companion flag, viewStarted, guards runIfNotStarted, so repeated calls launch the screen once.
 * Later calls launch nothing until onStop or a retry tap clears the flag. A retry clears the flag,
 * finishes the screen and asks the presenter to check maintenance again.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaldara.cee.contract.MaintenanceViewContract
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.databinding.ActivityMaintanceBinding
import com.jaldara.cee.presenter.MaintenancePresenter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MaintenanceActivity
    : Hilt_MaintenanceActivity<MaintenanceViewContract, MaintenancePresenter, ActivityMaintanceBinding>(ActivityMaintanceBinding::inflate), MaintenanceViewContract {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(MaintenanceActivity::class.java.name)
        binding.prepareView()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag here lets a later runIfNotStarted call open the screen again.
        viewStarted = false
    }

    // The empty override swallows back presses, so the screen can only be left through the retry
    // button.
    @Deprecated("") override fun onBackPressed() {}

    private fun ActivityMaintanceBinding.prepareView() {
        tryButton.setOnClickListener {
            // The flag is cleared before the presenter check, because onStop runs only later and
            // would otherwise block a relaunch triggered by the check.
            viewStarted = false
            finish()
            presenter.checkMaintenance()
        }
    }

    override fun getViewActivity(): Activity = this@MaintenanceActivity

    companion object {
        const val TAG = "MaintenanceActivity"
        /**
         * The flag is shared by every instance and lasts as long as the process.
         */
        private var viewStarted = false
        fun runIfNotStarted(context: Context) {
            if (!viewStarted) {
                // The flag is set before starting the activity, so a second call made before
                // launch is skipped.
                viewStarted = true
                val intent = Intent(context, MaintenanceActivity::class.java)
                // NEW_TASK lets a non-Activity context start it; SINGLE_TOP reuses an instance
                // already on top.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
