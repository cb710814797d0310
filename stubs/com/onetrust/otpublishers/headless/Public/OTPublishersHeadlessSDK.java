// Stand-in for the OneTrust headless SDK (not served by the registry): start-up always succeeds, no
// consent banner is due, the UI calls show nothing and report the views dismissed, and no consent is set.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Results are posted to the main looper, so onSuccess and allSDKViewsDismissed arrive after the
 * call returns. The domain URL, language and params are ignored, and every group id reads -1.
 */
public class OTPublishersHeadlessSDK {
    private static final int CONSENT_NOT_SET = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OTEventListener> listeners = new CopyOnWriteArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        mainHandler.post(() -> callback.onSuccess(new OTResponse("OneTrust data download successful for " + domainId)));
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public void showBannerUI(AppCompatActivity activity) {
        dismissViews("Banner");
    }

    public void showPreferenceCenterUI(AppCompatActivity activity) {
        dismissViews("PreferenceCenter");
    }

    public int getConsentStatusForGroupId(String groupId) {
        return CONSENT_NOT_SET;
    }

    private void dismissViews(String viewName) {
        mainHandler.post(() -> {
            for (OTEventListener listener : listeners) {
                listener.allSDKViewsDismissed(viewName);
            }
        });
    }
}
