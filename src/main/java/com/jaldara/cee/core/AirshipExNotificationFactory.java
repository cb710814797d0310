package com.jaldara.cee.core;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.notifications.AirshipNotificationProvider;

/**
 * The app's notification provider, handed to the push manager when Airship is ready. It keeps the
 * SDK's default notifications.
 */
public class AirshipExNotificationFactory extends AirshipNotificationProvider {
    protected final static String TAG = "AirshipExNotificationFactory";

    public AirshipExNotificationFactory(Context context, AirshipConfigOptions configOptions) {
        super(context, configOptions);
    }
}
