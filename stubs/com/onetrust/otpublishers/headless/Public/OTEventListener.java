// Stand-in for the OneTrust SDK's consent UI event listener (not served by the registry): every event
// the app overrides, each empty by default.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public abstract class OTEventListener {
    public void allSDKViewsDismissed(String viewName) {}

    public void onBannerClickedAcceptAll() {}

    public void onBannerClickedRejectAll() {}

    public void onPreferenceCenterAcceptAll() {}

    public void onHidePreferenceCenter() {}

    public void onPreferenceCenterPurposeConsentChanged(String purposeId, int consent) {}

    public void onPreferenceCenterRejectAll() {}

    public void onPreferenceCenterConfirmChoices() {}

    public void onShowPreferenceCenter(OTUIDisplayReason reason) {}

    public void onHideBanner() {}

    public void onShowBanner(OTUIDisplayReason reason) {}

    public void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitimateInterest) {}

    public void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitimateInterest) {}

    public void onVendorConfirmChoices() {}

    public void onHideVendorList() {}

    public void onVendorListVendorConsentChanged(String vendorId, int consent) {}

    public void onShowVendorList() {}
}
