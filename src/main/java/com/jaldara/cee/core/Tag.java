/*
 * Reports app events to Google Tag Manager. init loads the container named by the gtm string
 * resource, with the bundled default container as fallback, and logs whether loading succeeded.
 * The named push methods each send a fixed event name through pushDefaultTag, which attaches the
 * user's region as value. pushReloadedEvent instead pushes a transaction record with order id,
 * amount, currency and region.
 */
package com.jaldara.cee.core;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.jaldara.cee.R;
import com.jaldara.cee.model.User;

import java.util.concurrent.TimeUnit;

@SuppressWarnings({"SameParameterValue", "ConstantConditions", "PointlessBooleanExpression"})
public class Tag {

    private static final String TAG = "Tag";

    private Tag() {}

    public static void init(Context context) {
        try {
            TagManager tag = TagManager.getInstance(context);
            tag.setVerboseLoggingEnabled(true);
            // Prefers a container other than the bundled R.raw.gtm_default_container when one can
            // be loaded.
            final PendingResult<ContainerHolder> pending = tag.loadContainerPreferNonDefault(context.getString(R.string.gtm), R.raw.gtm_default_container);
            pending.setResultCallback(cHolder -> {
                cHolder.getContainer();
                Status status = cHolder.getStatus();
                if (status.isSuccess()) {
                    LogEx.i(TAG, "GTM container loaded");
                } else {
                    LogEx.w(TAG, "Failure loading GTM container : " + cHolder.getStatus().getStatusMessage());
                }
            }, 1, TimeUnit.SECONDS);
        } catch (Exception ex) {
            LogEx.w(TAG, "init: " + ex.getMessage());
        }
    }

    public static void pushFirstRunEvent(Context context) {
        pushDefaultTag(context, "firstRun");
    }

    public static void pushRunOrResumeEvent(Context context) {
        pushDefaultTag(context, "runOrResume");
    }

    public static void pushRegisteredEvent(Context context) {
        pushDefaultTag(context, "registered");
    }

    public static void pushLoggedEvent(Context context) {
        pushDefaultTag(context, "logged");
    }

    public static void pushLoginApiError500Event(Context context) {
        pushDefaultTag(context, "loginApiError500");
    }

    public static void pushLoginApiError502Event(Context context) {
        pushDefaultTag(context, "loginApiError502");
    }

    public static void pushLoginApiError504Event(Context context) {
        pushDefaultTag(context, "loginApiError504");
    }

    public static void pushDefaultTag(Context context, String event) {
        String region = User.getRegion();
        // The event name and the region, under the key value, are pushed together.
        TagManager.getInstance(context).getDataLayer().pushEvent(event, DataLayer.mapOf("value", region));
        LogEx.i(TAG, "pushEvent: " + event + ": Region: " + region);
    }

    public static void pushReloadedEvent(Context context, String orderId, float amount, String currencyCode) {
        String region = User.getRegion();
        // The amount is sent as a string, so 12.5f becomes "12.5", and the region goes in
        // transactionAffiliation.
        TagManager.getInstance(context).getDataLayer().push(DataLayer.mapOf("event", "reloaded", "transactionId", orderId,
                "transactionAffiliation", region, "transactionTotal", String.valueOf(amount), "transactionCurrency", currencyCode));
        LogEx.i(TAG, "pushEvent: reloaded: OrderId: " + orderId + "; Amount: " + amount + " " + currencyCode + "; Region: " + region);
    }

}
