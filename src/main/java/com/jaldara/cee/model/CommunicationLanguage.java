/*
 * Holds the user's chosen communication language in a static field and sends it to the server.
 * doSave(Activity, int) maps a two-option choice onto a region code, then doSave(Activity) posts
 * the current value under "lang". setValue(JSONObject) loads the value from a server reply.
 */
package com.jaldara.cee.model;

import android.app.Activity;

import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.exception.UserAuthException;

import org.json.JSONObject;

public class CommunicationLanguage implements HttpAsyncTask.OnAsyncRequestComplete {
    protected static final String TAG = "CommunicationLanguage";

    // Statics
    protected static final String API_GET_TAG_NAME = "communicationLang";
    protected static final String API_SET_TAG_NAME = "lang";

    private static String value;
    public static String getValue() { return value; }
    public static void setValue(String value_) { value = value_; }
    /**
     * A reply without a string communicationLang is logged and leaves the current value unchanged.
     */
    public static void setValue(JSONObject item_) {
        try {
            setValue(item_.getString(API_GET_TAG_NAME));
        } catch (Exception e) {
            LogEx.d(TAG, "setValue: " + e.getMessage());
        }
    }

    /**
     * Choice 0 uses the user's region, with the English-variant regions for CZ and PL mapped to
     * their local codes: REGION_EN_PL becomes REGION_PL. Choice 1 selects REGION_EN. Any other
     * number keeps the current value and still sends it. A null region makes the string switch
     * throw, so nothing is sent and the error is logged.
     */
    public static void doSave(final Activity activity_, int value_) {
        try {
            switch (value_) {
                case 0: {
                    String region = User.getRegion();
                    switch (region) {
                        case User.REGION_EN_CZ:
                            setValue(User.REGION_CZ);
                            break;
                        case User.REGION_EN_PL:
                            setValue(User.REGION_PL);
                            break;
                        default:
                            setValue(region);
                            break;
                    }
                } break;
                case 1: {
                    setValue(User.REGION_EN);
                } break;
            }

            doSave(activity_);
        } catch (Exception e) {
            LogEx.e(TAG, "doSave: value: " + value_ + "; " + e.getMessage());
        }
    }

    public static void doSave(final Activity activity_) {
        try {
            JSONObject param = new JSONObject();
            param.put(API_SET_TAG_NAME, CommunicationLanguage.getValue());

            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                    activity_,
                    new CommunicationLanguage(),
                    "setCommunicationLang"
            );
            httpAsyncTask.prepareData(param);
            httpAsyncTask.addAuthToken();
            httpAsyncTask.setCache(true);
            httpAsyncTask.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "doSave: " + e.getMessage());
        }
    }

    // Statics End

    @Override
    public void asyncResponseCancel(Activity activity_, String actionName) {
    }

    @Override
    public void asyncResponse(Activity activity_, String actionName, HttpClientEx response) {

        if ("setCommunicationLang".equals(actionName)) {
            try {
                // A 200 needs no further handling. A 403 or any other status ends in the same
                // warning log, with no logout here.
                if (response.getStatusCode() == 200) {
                } else if (response.getStatusCode() == 403) {
                    throw new UserAuthException("Token invalid");
                } else {
                    throw new HttpStatusCodeException(response.getStatusCode());
                }
            } catch (Exception e) {
                LogEx.w(TAG, "asyncResponse: ACTION_SET_COMMUNICATION_LANGUAGE: " + e.getMessage());
            }
        }
    }
}
