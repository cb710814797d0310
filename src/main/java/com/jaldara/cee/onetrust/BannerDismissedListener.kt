/*
 * Passes the OneTrust SDK's "all views dismissed" event on to a callback given at construction,
 * and ignores every other SDK event. OneTrustManager registers this listener once the SDK starts
 * successfully. The callback it passes runs the stored consents-accepted listener and then clears
 * it.
 */
package com.jaldara.cee.onetrust

import android.util.Log
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

class BannerDismissedListener(private val onBannerDismissed: () -> Unit) : OTEventListener() {
    /**
     * This fires for whichever SDK view was dismissed, banner or preference center alike. Because
     * viewName is not checked, the callback runs on every dismissal.
     */
    override fun allSDKViewsDismissed(viewName: String) {
        Log.i(OneTrustManager.TAG, "SDK View Dismissed")
        onBannerDismissed()
    }

    /**
     * The remaining overrides are empty, so those banner, preference center and vendor list events
     * have no effect here.
     */
    override fun onBannerClickedAcceptAll() {}

    override fun onBannerClickedRejectAll() {}

    override fun onPreferenceCenterAcceptAll() {}

    override fun onHidePreferenceCenter() {}

    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consent: Int) {}

    override fun onPreferenceCenterRejectAll() {}

    override fun onPreferenceCenterConfirmChoices() {}

    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {}

    override fun onHideBanner() {}

    override fun onShowBanner(reason: OTUIDisplayReason?) {}

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitimateInterest: Int) {}

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        purposeId: String?,
        legitimateInterest: Int
    ) {}

    override fun onVendorConfirmChoices() {}

    override fun onHideVendorList() {}

    override fun onVendorListVendorConsentChanged(vendorId: String?, consent: Int) {}

    override fun onShowVendorList() {}
}
