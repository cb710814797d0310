/*
 * Fetches translated texts for the device language from the "get-translations" endpoint and keeps
 * them in a static map keyed by full dotted names. Creating the shared instance through init
 * clears the map and requests the reward-text keys listed in defaultKeys. asyncResponse copies
 * every returned key and value into the map. getValue reads them back by section and key and
 * returns an empty string when a key is absent, as before the response arrives, so callers must
 * tolerate blank texts.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.content.Context;

import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslationAdapter implements HttpAsyncTask.OnAsyncRequestComplete {
    protected static final String TAG = "TranslationAdapter";
    protected static TranslationAdapter adapter = null;
    /**
     * Static, so the values outlive the adapter instance. unset drops the instance but leaves the
     * map filled until the next constructor call clears it.
     */
    protected static final HashMap<String, String> values = new HashMap<>();

    public static final String LIST_PREFIX = "mobile";

    /**
     * API tags
     */
    public static final String API_LIST_TAG_NAME = "translations";

    /**
     * Keys requested on creation. Each reward type has six entries following the pattern
     * mobile.rewards.<TYPE>.<field>.
     */
    protected final String[] defaultKeys = {
            "mobile.rewards.NEW.icon",
            "mobile.rewards.NEW.title",
            "mobile.rewards.NEW.text",
            "mobile.rewards.NEW.iconDetails",
            "mobile.rewards.NEW.titleDetails",
            "mobile.rewards.NEW.textDetails",
            "mobile.rewards.REWARD_WELCOME.icon",
            "mobile.rewards.REWARD_WELCOME.title",
            "mobile.rewards.REWARD_WELCOME.text",
            "mobile.rewards.REWARD_WELCOME.iconDetails",
            "mobile.rewards.REWARD_WELCOME.titleDetails",
            "mobile.rewards.REWARD_WELCOME.textDetails",
            "mobile.rewards.REWARD_BIRTH.icon",
            "mobile.rewards.REWARD_BIRTH.title",
            "mobile.rewards.REWARD_BIRTH.text",
            "mobile.rewards.REWARD_BIRTH.iconDetails",
            "mobile.rewards.REWARD_BIRTH.titleDetails",
            "mobile.rewards.REWARD_BIRTH.textDetails",
            "mobile.rewards.REWARD_LOYALTY.icon",
            "mobile.rewards.REWARD_LOYALTY.title",
            "mobile.rewards.REWARD_LOYALTY.text",
            "mobile.rewards.REWARD_LOYALTY.iconDetails",
            "mobile.rewards.REWARD_LOYALTY.titleDetails",
            "mobile.rewards.REWARD_LOYALTY.textDetails",
            "mobile.rewards.REWARD_ADD_1.icon",
            "mobile.rewards.REWARD_ADD_1.title",
            "mobile.rewards.REWARD_ADD_1.text",
            "mobile.rewards.REWARD_ADD_1.iconDetails",
            "mobile.rewards.REWARD_ADD_1.titleDetails",
            "mobile.rewards.REWARD_ADD_1.textDetails",
            "mobile.rewards.REWARD_ADD_2.icon",
            "mobile.rewards.REWARD_ADD_2.title",
            "mobile.rewards.REWARD_ADD_2.text",
            "mobile.rewards.REWARD_ADD_2.iconDetails",
            "mobile.rewards.REWARD_ADD_2.titleDetails",
            "mobile.rewards.REWARD_ADD_2.textDetails",
            "mobile.rewards.REWARD_ADD_3.icon",
            "mobile.rewards.REWARD_ADD_3.title",
            "mobile.rewards.REWARD_ADD_3.text",
            "mobile.rewards.REWARD_ADD_3.iconDetails",
            "mobile.rewards.REWARD_ADD_3.titleDetails",
            "mobile.rewards.REWARD_ADD_3.textDetails"
    };

    /**
     * The context must be an Activity because the request is started from it; any other Context
     * makes the cast throw here.
     */
    public TranslationAdapter(Context context) {
        clearData();
        getData((Activity)context, defaultKeys);
    }

    public static void init(Context context) {
        if (adapter == null) {
            adapter = new TranslationAdapter(context);
        }
    }

    /**
     * Unset data
     */
    public static void unset() {
        adapter = null;
    }

    public static TranslationAdapter getAdapter() {
        return adapter;
    }

    public void getData(Activity activity, String[] keys) {
        HttpAsyncTask.cancelTask("get-translations");
        try {
            JSONObject data = new JSONObject();
            // The language is cs, pl or en as chosen by User.getLangSimple. No auth token is
            // added, and the response may be served from cache.
            data.put("lang", User.getLangSimple());
            ArrayList<String> keysList = new ArrayList<>(Arrays.asList(keys));
            data.put("keys", new JSONArray(keysList));
            HttpAsyncTask httpTask = new HttpAsyncTask(activity, this, "get-translations");
            httpTask.prepareData(data);
            httpTask.setCache(true);
            httpTask.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "getData: " + e.getMessage());
        }
    }

    @Override
    public void asyncResponse(Activity activity, String task, HttpClientEx httpResponse) {
        // Non-200 codes and a missing or malformed "translations" object are only logged. The map
        // keeps what it held, including pairs stored before a failure partway through the loop.
        if ( "get-translations".equals(task) ) {
            try {
                if (httpResponse.getStatusCode() != 200) {
                    throw new HttpStatusCodeException(httpResponse.getStatusCode());
                } else {
                    JSONObject result = new JSONObject(httpResponse.getResponse());
                    if (!result.has(API_LIST_TAG_NAME)) {
                        throw new ApiException("No " + API_LIST_TAG_NAME);
                    }
                    try {
                        result = result.getJSONObject(API_LIST_TAG_NAME);
                        // Every returned key is stored as given, including keys that were not
                        // requested, and it overwrites any earlier value for that key.
                        Iterator<String> iter = result.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            setValue(key, result.getString(key));
                        }
                    } catch (JSONException e) {
                        throw new ApiException("API Error");
                    }
                }
            } catch (Exception e) {
                LogEx.w(TAG, "asyncResponse: " + e.getMessage());
            }
        }
    }

    @Override
    public void asyncResponseCancel(Activity activity, String task) {
    }

    protected void clearData( )
    {
        values.clear();
    }

    public static void setValue(String key, String value) {
        TranslationAdapter.values.put(key, value);
        // Each pair is written to the debug log.
        LogEx.d(TAG, key + ": " + value);
    }

    /**
     * Example: getValue("rewards.REWARD_BIRTH", "title") looks up
     * "mobile.rewards.REWARD_BIRTH.title"; an unknown key gives an empty string.
     */
    public static String getValue(String section, String key) {
        String realKey = LIST_PREFIX + "." + section + "." + key;
        if (TranslationAdapter.values.containsKey(realKey)) {
            return TranslationAdapter.values.get(realKey);
        }
        return "";
    }
}
