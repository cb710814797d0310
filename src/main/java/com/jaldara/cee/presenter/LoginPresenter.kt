/*
 * Drives the login screen: init restores the last login and stored region into the view, and
 * onLoginClick settles a region and, unless the discontinuation screen takes over, starts OneTrust
 * initialization in the lifecycle coroutine scope. The view hears about the outcome through
 * showOneTrustBannerIfNecessary or onInitOneTrustError. The sourceLoginRequired flag captured by
 * init decides in onCancel whether the slide screen opens before finishing, so init must run
 * first.
 */
package com.jaldara.cee.presenter

import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import com.jaldara.cee.R
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.LoginViewContract
import com.jaldara.cee.core.HttpAsyncTask
import com.jaldara.cee.core.Validate
import com.jaldara.cee.databinding.RegionSelectBinding
import com.jaldara.cee.model.Access
import com.jaldara.cee.model.User
import com.jaldara.cee.onetrust.OneTrustLanguage
import com.jaldara.cee.onetrust.OneTrustManager
import com.jaldara.cee.onetrust.OneTrustRegion
import com.jaldara.cee.onetrust.OneTrustStatus
import com.jaldara.cee.view.DiscontinuationActivity
import kotlinx.coroutines.launch

class LoginPresenter(private val lifecycleCoroutineScope: LifecycleCoroutineScope,
                     private val oneTrustManager: OneTrustManager) :
    MVPPresenter<LoginViewContract>() {

    /**
     * Stays false unless init receives extras; a missing key in the Bundle also reads as false.
     */
    private var sourceLoginRequired = false

    fun init(extras: Bundle?) {
        if (extras != null) {
            sourceLoginRequired = extras.getBoolean("sourceLoginRequired")
        }
        // An empty last login skips restoring both the login field and the region selection.
        val last = Access.loadLastLogin(view?.getViewActivity())!!
        if (last.isNotEmpty()) {
            view?.setLogin(last)
            // The region comes from the currentLogged record under the region key and is read only
            // when a prior login exists.
            val region = User.loadData(view?.getViewActivity(), "currentLogged", "region")
            view?.setRegionSelect(region!!)
        }
    }

    fun onBackPressed() {
        Access.clearTargetActivity()
        // Clears the stored target activity and removes the task registered under the
        // password-auth action key.
        HttpAsyncTask.removeTask("user/auth/with-password")
    }

    fun onLoginClick(regionSelectBinding: RegionSelectBinding) {
        // OneTrust setup runs only when a region was resolved and stored and the discontinuation
        // check returns false.
        if (setRegion(regionSelectBinding)) {
            if (!DiscontinuationActivity.checkIfShowDiscontinuationActivity(view?.getViewActivity())) {
                initOneTrust()
            }
        }
    }

    fun doLogin() {
        Access.doAuth(view?.getViewActivity(), true)
    }

    fun onCancel() {
        Access.clearTargetActivity()
        // The slide screen starts only if init saw sourceLoginRequired set to true; the activity
        // finishes either way.
        if (sourceLoginRequired) {
            view?.startSlideActivity()
        }
        view?.finishActivity()
    }

    /**
     * Returns true only after a non-empty region has been stored. When User.chooseRegion returns
     * true, the region comes from User.getRegion and no validation error is touched; otherwise it
     * is read from the radio group and the required-field error is set or cleared on the binding.
     */
    private fun setRegion(regionSelectBinding: RegionSelectBinding): Boolean {
        var region: String? = null
        if (User.chooseRegion(view?.getViewActivity())) {
            region = User.getRegion()
        } else {
            region = User.getRegionSelect(regionSelectBinding.regionGroup)
            Validate.setOrResetError(
                region != "" && region != null, regionSelectBinding.regionGroup,
                regionSelectBinding.regionTextViewValidate, R.string.validate_required
            )
        }
        // Null and the empty string both fail here, so nothing is stored and onLoginClick stops.
        if (!region.isNullOrEmpty()) {
            User.setRegion(view?.getViewActivity(), region)
            return true
        }
        return false
    }

    private fun initOneTrust() {
        /*
            Start OneTrust initialization if the user's region is a supported OneTrustRegion,
            otherwise report the initialization error to the view.
        */
        lifecycleCoroutineScope.launch {
            val currentRegion = OneTrustRegion.getOneTrustRegion(User.getRegion())

            if (currentRegion != null) {
                // The language is derived from the same region string that was passed to
                // getOneTrustRegion.
                val defaultLanguage = OneTrustLanguage.getOneTrustLanguage(User.getRegion())
                val resultStatus = oneTrustManager.init(currentRegion, defaultLanguage)

                if (resultStatus == OneTrustStatus.INITIALIZED) {
                    view?.showOneTrustBannerIfNecessary(oneTrustManager)
                    // Returning early skips the error callback below, which otherwise runs for an
                    // unsupported region or for any status other than INITIALIZED.
                    return@launch
                }
            }
            view?.onInitOneTrustError()
        }
    }

}
