/*
 * Decides from two remote-config dates whether the app should stop working normally, and shows a
 * blocking screen in one of two modes. The companion check reads a release date and a maintenance
 * date whose keys depend on the user region, and starts this activity on a fresh task once either
 * date has passed. The release date wins over the maintenance date. The activity reads the mode
 * from the intent extra and shows the matching panel. For regions other than cs and en_CZ it
 * writes both dates into the maintenance texts, and it makes the card, mail and web texts
 * clickable.
 */
package com.jaldara.cee.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.jaldara.cee.R
import com.jaldara.cee.base.BaseActivity
import com.jaldara.cee.contract.DiscontinuationContract
import com.jaldara.cee.core.FontName
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.activityCrashlyticsLog
import com.jaldara.cee.core.setFont
import com.jaldara.cee.databinding.ActivityDiscontinuationBinding
import com.jaldara.cee.model.Access
import com.jaldara.cee.model.User
import com.jaldara.cee.presenter.DiscontinuationPresenter

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class DiscontinuationActivity : Hilt_DiscontinuationActivity<DiscontinuationContract, DiscontinuationPresenter, ActivityDiscontinuationBinding>(
    ActivityDiscontinuationBinding::inflate), DiscontinuationContract {

    companion object {
        /**
         * Intent extra key; true selects the new-app panel, while false or a missing extra selects
         * the maintenance panel.
         */
        private const val IS_NEW_APP = "isNewApp"

        /**
         * Returns true only after it has tried to start this screen. Null, this screen itself and
         * PayActivity (which this screen opens for the card) are never redirected.
         */
        fun checkIfShowDiscontinuationActivity(activity: Activity?) : Boolean {
            if(activity == null) return false
            if (activity is DiscontinuationActivity || activity is PayActivity) return false
            return try {
                var maintenance: Date? = null
                var releasedNew: Date? = null
                // Any region other than cs or en_CZ reads the pl keys. An activity that is not a
                // BaseActivity throws here and the catch below returns false.
                val remoteDateMaintenance = (activity as BaseActivity<*, *, *>).remoteConfig.getString(
                    if (User.getRegion() != "cs" && User.getRegion() != "en_CZ") "date_to_show_pl_maintanance_new_app_info" else "date_to_show_cz_maintanance_new_app_info")
                // A value in yyyy-MM-dd form parses to midnight of that day in the device time
                // zone. A blank or malformed value throws, so the whole check returns false, and
                // the release date is never examined.
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(remoteDateMaintenance)?.runCatching {
                    maintenance = this
                }
                val remoteDateReleasedNew = activity.remoteConfig.getString(
                    if (User.getRegion() != "cs" && User.getRegion() != "en_CZ") "date_to_show_pl_released_new_app_info" else "date_to_show_cz_released_new_app_info")
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(remoteDateReleasedNew)?.runCatching {
                    releasedNew = this
                }
                val currentDate = Date()
                // Checked before maintenance, so when both dates have passed the screen opens in
                // new-app mode.
                if((releasedNew != null) && currentDate.after(releasedNew!!)) {
                    startDiscontinuationActivity(activity, true)
                    return true
                }
                if((maintenance != null) && currentDate.after(maintenance!!)) {
                    startDiscontinuationActivity(activity, false)
                    return true
                }
                false
            }
            catch (_ : Exception) {
                false
            }
        }

        /**
         * NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the calling
         * screen. If the launch fails, the user is logged out and the target activity is cleared,
         * yet the caller still gets true.
         */
        private fun startDiscontinuationActivity(activity : Activity, isNewApp : Boolean) {
            try {
                activity.startActivity(Intent(activity, DiscontinuationActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra(IS_NEW_APP, isNewApp)
                })
            } catch (e : Exception) {
                LogEx.e("${activity::class.simpleName}", "startDiscontinuationActivity: ${e.message}")
                Access.doLogout(activity)
                Access.setTargetActivity(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCrashlyticsLog(DiscontinuationActivity::class.java.name)
        prepareView(binding)
    }

    /**
     * The extra defaults to false, so an intent without it shows the maintenance panel.
     */
    private fun prepareView(binding: ActivityDiscontinuationBinding) {
        var isNewApp = false
        intent.extras?.let {
            isNewApp = it.getBoolean(IS_NEW_APP, false)
        }

        binding.apply {
            maintenance.visibility = if(isNewApp) View.GONE else View.VISIBLE
            newApp.visibility = if(isNewApp) View.VISIBLE else View.GONE
            root.setBackgroundColor(ContextCompat.getColor(this@DiscontinuationActivity, R.color.white))
            newAppText1.setFont(FontName.DemiBold)
            newAppText2.setFont(FontName.Demi)
            newAppText3.setFont(FontName.Demi)
            newAppText4.setFont(FontName.Demi)
            newAppText5.setFont(FontName.Demi)
            maintenanceText1.setFont(FontName.DemiBold)
            maintenanceText2.setFont(FontName.Demi)
            maintenanceText3.setFont(FontName.Demi)
            maintenanceText4.setFont(FontName.Demi)
            maintenanceText5.setFont(FontName.Demi)
            showCardTextView.setFont(FontName.DemiBold)
            // The card link is visible only when the presenter reports a login with a card.
            showCardTextView.visibility = if(presenter.isUserLoggedInWithCard()) View.VISIBLE else View.GONE
            setListeners(binding)
            setDateInStrings(binding)
        }
    }

    /**
     * Both dates are reformatted as day and full month name in the device locale. They share one
     * try block, so if the first parse fails, both stay null.
     */
    private fun setDateInStrings(binding: ActivityDiscontinuationBinding) {
        if(User.getRegion() != "cs" && User.getRegion() != "en_CZ") {
            var remoteDateNewVersion: String? = null
            var remoteDateMaintenance: String? = null
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(remoteConfig.getString("date_to_show_pl_released_new_app_info"))?.let {
                    remoteDateNewVersion = SimpleDateFormat("dd MMMM", Locale.getDefault()).format(it)
                }
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(remoteConfig.getString("date_to_show_pl_maintanance_new_app_info"))?.let {
                    remoteDateMaintenance = SimpleDateFormat("dd MMMM", Locale.getDefault()).format(it)
                }
            } catch (e: Exception) {
                Log.e("DiscontinuationActivity", e.toString())
            }
            // maintenanceText2 receives the release date and maintenanceText3 receives the
            // maintenance date. When a date is null, the resource string is shown unformatted.
            binding.maintenanceText2.text = getString(R.string.discontinuation_maintenance_2).let {
                remoteDateNewVersion?.let { date -> String.format(it, date) } ?: it
            }
            binding.maintenanceText3.text = getString(R.string.discontinuation_maintenance_3).let {
                remoteDateMaintenance?.let { date -> String.format(it, date) } ?: it
            }
        }
    }

    private fun setListeners(binding: ActivityDiscontinuationBinding) {
        binding.showCardTextView.setOnClickListener {
            try {
                PayActivity.showBack(it.context, true)
            }
            catch (ex : Exception) {
                LogEx.e("DiscontinuationActivity", "DiscontinuationActivity:showBack")
            }
        }
        Log.e("TEST", "mailto:" + binding.maintenanceText5.text)
        Log.e("TEST", "mailto:" + binding.newAppText5.text)
        Log.e("TEST", "https://" + binding.newAppText3.text)
        // The address is whatever text the view currently shows, prefixed with mailto: for a
        // SENDTO intent.
        binding.maintenanceText5.setOnClickListener {
            startIfHandled(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + binding.maintenanceText5.text)))
        }
        binding.newAppText5.setOnClickListener {
            startIfHandled(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + binding.newAppText5.text)))
        }
        binding.newAppText3.setOnClickListener {
            startIfHandled(Intent(Intent.ACTION_VIEW, Uri.parse("https://" + binding.newAppText3.text)))
        }
    }

    // A device without a mail app or browser has nothing to open the link.
    private fun startIfHandled(intent: Intent) {
        // Only ActivityNotFoundException is caught; any other exception from startActivity
        // propagates.
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            LogEx.e("DiscontinuationActivity", "startIfHandled: $ex")
        }
    }
}
