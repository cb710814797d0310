// Stand-in for Firebase Crashlytics (not served by the registry): what the app records is written
// to the Android log; nothing is sent and nothing throws.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, "log: " + message);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "key: " + key + " = " + value);
    }

    public void setCustomKey(String key, boolean value) {
        Log.i(TAG, "key: " + key + " = " + value);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal: " + throwable);
    }
}
