/*
 * Static logging facade whose level methods each return 0. Only e records anything: it wraps tag
 * and message in an Exception and reports it to Crashlytics as a non-fatal.
 */
package com.jaldara.cee.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class LogEx {

    private LogEx() {
    }

    public static int e(String tag, String message) {
        Exception exception = new Exception(tag + " " + message);
        FirebaseCrashlytics.getInstance().recordException(exception);

        return 0;
    }

    public static int d(String tag, String message) {
        return 0;
    }

    public static int i(String tag, String message) {
        return 0;
    }

    public static int v(String tag, String message) {
        return 0;
    }

    public static int w(String tag, String message) {
        return 0;
    }
}
