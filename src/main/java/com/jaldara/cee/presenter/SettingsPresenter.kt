/*
 * Applies the settings screen toggles and opens the consent preference center. Changes to
 * location, shake-to-pay, communication language and push notifications go to LocationService,
 * ShakeService, CommunicationLanguage and the Urban Airship push manager, and most failures are
 * logged rather than thrown. updateSettings reads the notification, shake and location values back
 * into the view. openOneTrust shows a region picker when no region is set. Otherwise it starts the
 * OneTrustManager in the lifecycle coroutine scope when needed and then shows its preference
 * center.
 */
package com.jaldara.cee.presenter

import androidx.lifecycle.LifecycleCoroutineScope
import com.jaldara.cee.base.MVPPresenter
import com.jaldara.cee.contract.SettingsViewContract
import com.jaldara.cee.core.LocationService
import com.jaldara.cee.core.LogEx
import com.jaldara.cee.core.ShakeService
import com.jaldara.cee.model.CommunicationLanguage
import com.jaldara.cee.model.User
import com.jaldara.cee.onetrust.OneTrustLanguage
import com.jaldara.cee.onetrust.OneTrustManager
import com.jaldara.cee.onetrust.OneTrustRegion
import com.jaldara.cee.onetrust.OneTrustStatus
import com.urbanairship.UAirship
import kotlinx.coroutines.launch

class SettingsPresenter(private val lifecycleCoroutineScope: LifecycleCoroutineScope, private val oneTrustManager: OneTrustManager): MVPPresenter<SettingsViewContract>(){
    fun isLogged(): Boolean {
        return User.isLogged()
    }

    fun setLocation(isChecked: Boolean) {
        try {
            // The location setting is stored as the string "true" or "false", while the shake
            // setting below takes a Boolean.
            LocationService.setSetting(view?.getViewActivity(), if (isChecked) "true" else "false")
        } catch (e: Exception) {
            LogEx.d("SettingsActivity", "onClick.setLocation: " + e.toString())
        }
    }

    fun setShakeToPay(isChecked: Boolean) {
        try {
            ShakeService.setSetting(view?.getViewActivity(), isChecked)
            // The listener follows the new value: it is registered when the toggle is turned on
            // and unregistered when it is turned off.
            if (isChecked)
                ShakeService.registerListener(view?.getViewActivity())
            else
                ShakeService.unregisterListener()
        } catch (e: Exception) {
            LogEx.d("SettingsActivity", "onClick.setShakeToPay: " + e.toString())
        }
    }

    fun communicationLanguageDoSave(value: Int) {
        CommunicationLanguage.doSave(view?.getViewActivity(), value)
    }

    fun setNotification(status: Boolean) {
        try {
            UAirship.shared().pushManager.userNotificationsEnabled = status
        }
        catch (e: Exception) {
            LogEx.e("SettingsActivity", "setNotification: " + e.message)
        }
    }

    /**
     * Returns null when no view is attached, because the safe call then skips setSettings without
     * reading any of the three values.
     */
    fun updateSettings() : Unit?
    {
        return view?.setSettings(
            UAirship.shared().pushManager.userNotificationsEnabled,
            ShakeService.getSetting(view?.getViewActivity()),
            LocationService.getSetting(view?.getViewActivity())
        )
    }

    fun openOneTrust() {
        if (User.getRegion() == null || User.getRegion() == "")
            view?.showRegionSelectFragment()
        else {
            if (oneTrustManager.currentStatus != OneTrustStatus.INITIALIZED) {
                // Init runs inside a coroutine in the lifecycle scope. The coroutine ends with no
                // effect if the region has no OneTrust mapping, and the preference center opens
                // only when init returns INITIALIZED.
                lifecycleCoroutineScope.launch {
                    val oneTrustRegion = OneTrustRegion.getOneTrustRegion(User.getRegion()) ?: return@launch
                    val oneTrustLanguage = OneTrustLanguage.getOneTrustLanguage(User.getRegion())
                    val status = oneTrustManager.init(oneTrustRegion, oneTrustLanguage)
                    if (status == OneTrustStatus.INITIALIZED)
                        view?.showOneTrustPreferenceCenter(oneTrustManager)
                }
            }
            else
                view?.showOneTrustPreferenceCenter(oneTrustManager)
        }
    }
}
