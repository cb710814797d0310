// Stand-in for the Airship SDK's AirshipChannel (not served by the registry): a stable channel id (a
// UUID kept in SharedPreferences) made on a background thread at take-off, and the channel's tags.
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {
    private static final String PREFERENCES = "com.urbanairship.channel";
    private static final String KEY_ID = "channel_id";
    private static final String KEY_TAGS = "tags";

    private final SharedPreferences preferences;
    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String id;

    /**
     * The id is a random UUID made and kept on the device, unlike the SDK, where Airship's servers
     * assign it when the channel registers.
     */
    public AirshipChannel(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String stored = preferences.getString(KEY_ID, null);
            String channelId = stored != null ? stored : UUID.randomUUID().toString();
            if (stored == null) {
                preferences.edit().putString(KEY_ID, channelId).commit();
            }
            id = channelId;
            mainHandler.post(() -> {
                for (AirshipChannelListener listener : listeners) {
                    if (stored == null) {
                        listener.onChannelCreated(channelId);
                    } else {
                        listener.onChannelUpdated(channelId);
                    }
                }
            });
        }, "airship-channel").start();
    }

    /** Null until the channel exists. */
    public String getId() {
        return id;
    }

    public void addChannelListener(AirshipChannelListener listener) {
        listeners.add(listener);
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    public Set<String> getTags() {
        return new HashSet<>(preferences.getStringSet(KEY_TAGS, new HashSet<>()));
    }

    /**
     * Tags are only stored in these preferences; the SDK also sends them to Airship.
     */
    synchronized void applyTags(Set<String> added, Set<String> removed) {
        Set<String> tags = getTags();
        tags.addAll(added);
        tags.removeAll(removed);
        preferences.edit().putStringSet(KEY_TAGS, tags).apply();
    }
}
