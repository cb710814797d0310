// Stand-in for the Airship SDK's UAirship (not served by the registry): the shared instance that
// Autopilot.automaticTakeOff creates, holding the config, the push manager and the channel.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static volatile UAirship sharedAirship;

    private final Application application;
    private final AirshipConfigOptions airshipConfigOptions;
    private final PushManager pushManager;
    private final AirshipChannel channel;

    private UAirship(Application application, AirshipConfigOptions airshipConfigOptions) {
        this.application = application;
        this.airshipConfigOptions = airshipConfigOptions;
        this.pushManager = new PushManager(application);
        this.channel = new AirshipChannel(application);
    }

    /**
     * Replaces any shared instance on every call and returns the new one. Real Airship's takeOff
     * returns nothing, and when it is called again it logs an error and keeps the first instance.
     */
    static UAirship takeOff(Application application, AirshipConfigOptions options) {
        sharedAirship = new UAirship(application, options);
        return sharedAirship;
    }

    static boolean isFlyingFor(Application application) {
        return sharedAirship != null && sharedAirship.application == application;
    }

    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Airship has not taken off: call Autopilot.automaticTakeOff(application)");
        }
        return airship;
    }

    public static Context getApplicationContext() {
        return shared().application;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }
}
