/*
 * Sets up the Airship push SDK and keeps the device's Airship channel id for use in request
 * bodies. The SDK calls createAirshipConfigOptions and then onAirshipReady, which installs the
 * app's notification factory and a channel listener that only logs. welcome() polls for the
 * channel id and stores it in the static deviceId, which putDeviceId then writes into JSON bodies;
 * updateMarketingTag edits the channel's tags. All fields are static, so they are shared across
 * the process.
 */
package com.jaldara.cee.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.jaldara.cee.R;
import com.jaldara.cee.model.Welcome;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannelListener;
import com.urbanairship.channel.TagEditor;

import org.json.JSONObject;

public class AirshipAutopilot extends Autopilot {
    protected final static String TAG = "AirshipAutopilot";
    protected static final int GET_DEVICE_ID_DELAY_MS = 1000;
    public final static byte DEVICE_TYPE = 1;
    protected static String deviceId;
    /**
     * Number of channel id checks welcome() has left. It is only ever decremented, so all welcome
     * calls share this budget.
     */
    protected static int count = 15;

    @Override
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        LogEx.d(TAG, "createAirshipConfigOptions: inProduction: " + context.getResources().getBoolean(R.bool.inProduction));
        // The same key and secret go into both the development and production slots, so the
        // inProduction resource chooses the mode but not the credentials.
        return new AirshipConfigOptions.Builder()
                .setDevelopmentAppKey(context.getString(R.string.airshipAppKey))
                .setDevelopmentAppSecret(context.getString(R.string.airshipAppSecret))
                .setProductionAppKey(context.getString(R.string.airshipAppKey))
                .setProductionAppSecret(context.getString(R.string.airshipAppSecret))
                .setInProduction(context.getResources().getBoolean(R.bool.inProduction))
                .build();
    }

    @Override
    public void onAirshipReady(UAirship uAirship) {
        AirshipExNotificationFactory notificationFactory = new AirshipExNotificationFactory(UAirship.getApplicationContext(), UAirship.shared().getAirshipConfigOptions());
        uAirship.getPushManager().setNotificationProvider(notificationFactory);

        if (UAirship.shared().getPushManager().getUserNotificationsEnabled()) {
            UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
        }

        UAirship.shared().getChannel().addChannelListener(new AirshipChannelListener() {
            @Override
            public void onChannelCreated(String channelId) {
                LogEx.d(TAG, "UAS Channel created with id: " + channelId);
            }

            @Override
            public void onChannelUpdated(String channelId) {
                LogEx.d(TAG, "UAS Channel updated with id: " + channelId);
            }
        });
    }

    public static JSONObject putDeviceId(JSONObject body) {
        try {
            // While deviceId is still null, JSONObject.put removes the deviceId key instead of
            // writing a value, so the body then carries only deviceType.
            body.put("deviceType", DEVICE_TYPE);
            body.put("deviceId", deviceId);
        } catch (Exception e) {
            LogEx.d(TAG, "putDeviceId: " + e.getMessage());
        }
        return body;
    }

    /**
     * The context must be an Activity because both Welcome calls cast it. On a later run the
     * non-first-run Welcome appears at once; on the first run, the first-run Welcome waits until
     * the channel id is known.
     */
    public static void welcome(Context context, boolean bFirstRun) {
        if (!bFirstRun) {
            new Welcome((Activity)context, false);
        }
        try {
            // Bound to the calling thread's Looper, so welcome() must run on a thread that has
            // one; otherwise the constructor throws and the catch below logs the exception.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceId = UAirship.shared().getChannel().getId();
                    if (deviceId == null) {
                        // With count at 15, the id is checked at most 15 times, about a second
                        // apart. The check that drops count to 0 schedules nothing more, and a
                        // first-run Welcome is then never shown.
                        count--;
                        if (count > 0) {
                            handler.postDelayed(this, GET_DEVICE_ID_DELAY_MS);
                        }
                    } else {
                        LogEx.d(TAG, "UAS Device ID: " + deviceId);
                        if (bFirstRun) {
                            new Welcome((Activity)context, true);
                        }
                    }
                }
            }, GET_DEVICE_ID_DELAY_MS);
        } catch (Exception e) {
            LogEx.e(TAG, "welcome: " + e.getMessage());
        }
    }

    public static void updateMarketingTag(boolean operation) {
        try {
            TagEditor editor = UAirship.shared().getChannel().editTags();
            // true adds the marketing tag and false removes it; nothing reaches the channel until
            // apply() runs.
            if (operation) {
                editor.addTag("marketing");
                LogEx.d(TAG, "updateMarketingTag: addTag: true");
            } else {
                editor.removeTag("marketing");
                LogEx.d(TAG, "updateMarketingTag: removeTag: false");
            }
            editor.apply();
        } catch (Exception e) {
            LogEx.e(TAG, "updateMarketingTag: " + operation + "; " + e.getMessage());
        }
    }

    public static String getChannelId() {
        // Null until Airship has created the channel.
        return UAirship.shared().getChannel().getId();
    }
}
