// Stand-in for the Airship SDK's Autopilot (not served by the registry): automaticTakeOff reads the
// manifest meta-data com.urbanairship.autopilot, creates that Autopilot, takes off with its config,
// tells it Airship is ready and fetches the Message Center inbox once.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.urbanairship.messagecenter.MessageCenter;

public abstract class Autopilot {
    private static final String TAG = "Autopilot";
    private static final String AUTOPILOT_META_DATA = "com.urbanairship.autopilot";

    public abstract AirshipConfigOptions createAirshipConfigOptions(Context context);

    public abstract void onAirshipReady(UAirship airship);

    /** Takes off once per application; the channel is created in the background afterwards. */
    public static synchronized void automaticTakeOff(Application application) {
        if (UAirship.isFlyingFor(application)) {
            return;
        }
        Autopilot autopilot;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String className = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_META_DATA);
            if (className == null) {
                Log.e(TAG, "No " + AUTOPILOT_META_DATA + " meta-data in the manifest");
                return;
            }
            autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "Unable to create the autopilot: " + e);
            return;
        }
        UAirship airship = UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application));
        autopilot.onAirshipReady(airship);
        MessageCenter.shared().getInbox().fetchMessages();
    }
}
