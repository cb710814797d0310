/*
 * Reports whether the app may post notifications. From API 33 this is the POST_NOTIFICATIONS
 * runtime permission. Below that it asks AppOpsManager, through reflection, for the app's mode on
 * the notification op, and any reflection failure is logged and counts as disabled.
 */
package com.jaldara.cee.core;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationService {
    protected static final String TAG = "NotificationService";

    protected static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    protected static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }

        AppOpsManager appOps = (AppOpsManager) (context.getSystemService(Context.APP_OPS_SERVICE));
        ApplicationInfo applicationInfo = context.getApplicationInfo();

        String packageName = context.getApplicationContext().getPackageName();

        int uid = applicationInfo.uid;

        int value;

        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());

            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, int.class, int.class, String.class);

            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored; the result is the
            // numeric op code that checkOpNoThrow expects.
            int opValue = (int) opPostNotificationValue.get(Integer.class);

            // Checks the op for this app's uid and package; only MODE_ALLOWED counts as enabled,
            // so every other mode returns false.
            value = (int)checkOpNoThrowMethod.invoke(appOps, opValue, uid, packageName);
        } catch(Exception ex) {
            LogEx.e(TAG, "isNotificationEnabled: " + ex.getMessage());
            return false;
        }

        return value == AppOpsManager.MODE_ALLOWED;
    }
}
