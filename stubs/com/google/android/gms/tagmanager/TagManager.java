// Stand-in for Google Tag Manager (not served by the registry): loading a container always succeeds
// with an empty container, and the data layer logs what is pushed; nothing is sent and nothing throws.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class TagManager {
    private static final String TAG = "TagManager";
    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        Log.i(TAG, "verbose logging: " + enabled);
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return new ContainerResult(new ContainerHolder(new Container(containerId), Status.RESULT_SUCCESS));
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
