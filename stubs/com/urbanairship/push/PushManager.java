// Stand-in for the Airship SDK's PushManager (not served by the registry): keeps the notification
// provider and the user's "notifications enabled" choice (persisted); no push is delivered here.
package com.urbanairship.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.push.notifications.NotificationProvider;

public class PushManager {
    private static final String PREFERENCES = "com.urbanairship.push";
    private static final String KEY_USER_NOTIFICATIONS_ENABLED = "user_notifications_enabled";

    private final SharedPreferences preferences;
    private NotificationProvider notificationProvider;

    public PushManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setNotificationProvider(NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public NotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, enabled).apply();
    }
}
