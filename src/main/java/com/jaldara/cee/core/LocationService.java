/*
 * Keeps one process-wide LocationManager and listener in static fields, created by init(). A
 * stored user setting gates check(). getLocation() returns a last known fix and registers for
 * updates, which call back into the StoresActivity passed in. init() or check() must run before
 * getLocation() and stop() can reach the manager.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.jaldara.cee.model.User;
import com.jaldara.cee.view.StoresActivity;

public class LocationService implements LocationListener {

    private static LocationManager locationManager;
    private static LocationService locationListener;
    private static Context context;
    private static Location location;

    @Override
    public void onLocationChanged(final Location location) {
        if (location != null) {
            try {
                LogEx.i("Location.onLocationChd", "Update location");
                ((StoresActivity)context).createUserLocationAndMarker();
            } catch (Exception e) {
                LogEx.i("Location.onLocationChd", e.getMessage());
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        /* do nothing */
    }

    @Override
    public void onProviderEnabled(String provider) {
        /* do nothing */
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        /* do nothing */
    }

    /**
     * Creates the manager and listener only once; later calls, even with another context, keep the
     * first ones.
     */
    public static void init(Context ctx) {
        if (locationManager == null) {
            locationManager = (LocationManager) ctx.getSystemService(
                    Context.LOCATION_SERVICE);
            locationListener = new LocationService();
        }
    }

    /**
     * Returns false when the setting is off, when no provider is enabled (getBestProvider returns
     * null and the NullPointerException is caught), or when the best enabled provider is passive.
     */
    public static boolean check(Context ctx) {
        init(ctx);

        if (!getSetting(ctx)) {
            return false;
        }

        Criteria criteria = new Criteria();
        boolean passive;

        try {
            passive = locationManager.getBestProvider(criteria, true).equals("passive");
        } catch (NullPointerException e) {
            LogEx.e("Location.check", "getBestProvider: " + e.getMessage());
            return false;
        }

        return !passive;
    }

    public static void stop() {
        try {
            locationManager.removeUpdates(locationListener);
        } catch (Exception e) {
            LogEx.i("Location.stop", e.getMessage());
        }
    }

    /**
     * Tries GPS, then the network provider, skipping the second once the first yields a fix. A
     * provider whose last known location is null still registers for updates, so both can end up
     * registered. Returns null when neither has a fix, or when init() has not run and the
     * exception is only logged.
     */
    public static Location getLocation(Context ctx) {
        context = ctx;
        location = null;

        getLocationOne(LocationManager.GPS_PROVIDER);
        getLocationOne(LocationManager.NETWORK_PROVIDER);

        return location;
    }

    private static void getLocationOne(String provider) {
        try {
            if (location == null
                    && locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
                // Zero minimum time and distance, so every fix reaches onLocationChanged until
                // stop() is called.
                locationManager.requestLocationUpdates(provider,
                        0, 0, locationListener);
            }
        } catch (Exception e) {
            LogEx.i("Location.getLocationOne", provider + ": " + e.getMessage());
        }
    }

    public static void setSetting(Context context, String setting) {
        LogEx.i("Location.setSetting", setting);
        User.saveData(context, "location", setting);
    }

    /**
     * Any stored value other than exactly false counts as enabled.
     */
    public static boolean getSetting(Context context) {
        String setting = User.loadData(context, "location");

        if (setting.equals("false")) {
            setting = "false";
        } else {
            setting = "true"; // default value
        }

        LogEx.i("Location.getSetting", setting);

        return Boolean.parseBoolean(setting);
    }
}
