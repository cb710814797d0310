/*
 * Vibrates the device for the given number of milliseconds through the system vibrator service.
 * VIBRATE_SUCCEEDED_MS is an 80 ms preset.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.os.Vibrator;

public class VibrateService {
    public static final long VIBRATE_SUCCEEDED_MS = 80;

    public static void run(Context context, long msec) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(msec);
    }
}
