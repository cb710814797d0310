// Stand-in for Google Tag Manager's DataLayer (not served by the registry): what is pushed is written
// to the Android log; nothing is sent and nothing throws.
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {
    private static final String TAG = "DataLayer";

    DataLayer() {
    }

    /** Pairs of key and value; a key without a value is left out. */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    public void push(Map<String, Object> update) {
        Log.i(TAG, "push: " + update);
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
        Log.i(TAG, "pushEvent: " + eventName + " " + update);
    }
}
