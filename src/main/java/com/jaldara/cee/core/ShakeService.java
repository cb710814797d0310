/*
 * Detects a shake from accelerometer readings and opens the payment screen through
 * PayActivity.Companion.showBack. init must run first: it stores the sensor manager, the
 * accelerometer and a single detector in static fields, which registerListener and
 * unregisterListener then use. registerListener starts listening only when the stored shakeToPay
 * setting allows it and a user is logged in. Exceptions in these steps are logged as warnings and
 * otherwise ignored.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jaldara.cee.model.User;
import com.jaldara.cee.view.PayActivity;

@SuppressWarnings({"unused", "rawtypes", "unchecked", "ResultOfMethodCallIgnored", "ConstantConditions", "RedundantSuppression"})

public class ShakeService implements SensorEventListener {

    private static final String TAG = "ShakeService";
    // summed g-force over all three axes
    private static final float SHAKE_THRESHOLD = 4.5f;
    // Minimum gap between two accepted shakes; strong readings inside this window are dropped.
    private static final int SHAKE_SLOP_TIME_MS = 1500;

    private static SensorManager mSensorManager;
    private static ShakeService mShakeDetector;
    private static Sensor mAccelerometer;

    private OnShakeListener mListener;
    // Epoch ms of the last accepted shake. It starts at 0, so the first strong reading is
    // accepted.
    private long mShakeTimestamp;

    public static void init(Context context) {
        try {
            LogEx.d(TAG, "init");
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mShakeDetector = new ShakeService();
            mShakeDetector.setOnShakeListener((value) -> {
                PayActivity.Companion.showBack(context, false);
            });
        } catch (Exception e) {
            LogEx.w(TAG, "init: " + e);
        }
    }

    public static void registerListener(Context context) {
        try {
            if (getSetting(context) && User.isLogged()) {
                mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        } catch (Exception e) {
            LogEx.w(TAG, "registerListener: " + e);
        }
    }

    public static void unregisterListener() {
        try {
            mSensorManager.unregisterListener(mShakeDetector);
        } catch (Exception e) {
            LogEx.w(TAG, "unregisterListener: " + e);
        }
    }

    public interface OnShakeListener {
        void onShake(int count);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            if (mListener != null) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // Each axis is converted to g, and the absolute values are summed. At rest the sum
                // lies between 1 and about 1.73 depending on tilt. For example, 20, 25 and 9.8
                // m/s² give about 2.04 + 2.55 + 1.0 = 5.59, which is above 4.5.
                float gX = Math.abs(x / SensorManager.GRAVITY_EARTH);
                float gY = Math.abs(y / SensorManager.GRAVITY_EARTH);
                float gZ = Math.abs(z / SensorManager.GRAVITY_EARTH);

                float gV = Math.abs(gX) + Math.abs(gY) + Math.abs(gZ);

                if (gV > SHAKE_THRESHOLD) {
                    LogEx.d(TAG, "onSensorChanged: approved g-force: " + gV);
                    final long now = System.currentTimeMillis();
                    // With the last shake at t=10000, a reading at 11400 returns here and one at
                    // 11600 fires.
                    if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                        return;
                    }
                    mShakeTimestamp = now;
                    // The count argument is always 0 from this call.
                    mListener.onShake(0);
                }
            }
        } catch (Exception e) {
            LogEx.w(TAG, "onSensorChanged: " + e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static void setSetting(Context context, boolean value) {
        LogEx.i(TAG, "setSetting: " + value);
        User.saveData(context, "shakeToPay", value ? "true" : "false");
    }

    public static boolean getSetting(Context context) {
        String result = User.loadData(context, "shakeToPay");
        // Anything other than exactly "false" reads as true, so the feature is on unless turned
        // off.
        if (!result.equals("false"))
            result = "true";
        LogEx.i(TAG, "getSetting: " + result);
        return Boolean.parseBoolean(result);
    }

}
