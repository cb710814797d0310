// Stand-in for the Airship SDK's default AirshipNotificationProvider (not served by the registry): the
// base the app's notification factory extends; it keeps the context and the config.
package com.urbanairship.push.notifications;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;

public class AirshipNotificationProvider implements NotificationProvider {
    protected final Context context;
    protected final AirshipConfigOptions configOptions;

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
        this.context = context;
        this.configOptions = configOptions;
    }
}
