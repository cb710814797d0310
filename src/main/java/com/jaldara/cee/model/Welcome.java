/*
 * Sends a startup request to the "welcome" endpoint carrying the UI language, the app version
 * string, a device identifier added by AirshipAutopilot, and a first-run flag. The constructor
 * starts the task with a bottom progress dialog and response caching. asyncResponse handles the
 * reply: a false "result" opens the update screen, and then translations and messages are loaded.
 */
package com.jaldara.cee.model;

import android.app.Activity;

import com.jaldara.cee.R;
import com.jaldara.cee.core.AirshipAutopilot;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.view.TimeToUpdateActivity;

import org.json.JSONObject;

@SuppressWarnings("ConstantConditions")
public class Welcome implements HttpAsyncTask.OnAsyncRequestComplete {
    protected static final String TAG = "Welcome";

    public Welcome(Activity activity, boolean bFirstRun) {
        // Asks HttpAsyncTask to cancel any pending task named "welcome" before a new one is
        // started under that name.
        HttpAsyncTask.cancelTask("welcome");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("language", User.getLangSimple());
            jsonObject.put("version", getVersionName());
            // The object returned by putDeviceId is the one that gets sent, so firstRun is added
            // to it and not to jsonObject.
            JSONObject requestObject = AirshipAutopilot.putDeviceId(jsonObject);
            requestObject.put("firstRun", bFirstRun);

            HttpAsyncTask task = new HttpAsyncTask(activity, Welcome.this, "welcome");
            task.prepareData(requestObject);
            task.setDialogView(R.layout.dialog_progress_bottom);
            task.setCache(true);
            task.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "constructor: " + e.getMessage());
        }
    }

    @Override
    public void asyncResponse(Activity activity, String asyncName, HttpClientEx client) {
        switch (asyncName) {
            case "welcome":
                try {
                    if (client.getStatusCode() == 200) {
                        JSONObject jsonObject = new JSONObject(client.getResponse());
                        // A missing or non-boolean "result" is only logged here, so the
                        // translation and message loading below still runs.
                        try {
                            // A false result means this app version has to be updated
                            boolean bResult = jsonObject.getBoolean("result");
                            if (!bResult) {
                                activity.startActivity(TimeToUpdateActivity.Companion.createIntent(activity, jsonObject));
                            }
                        } catch (Exception e) {
                            LogEx.w(TAG, "TimeTuUpdate checkRun: " + e.getMessage());
                        }

                        TranslationAdapter.init(activity);
                        MessageAdapter.load();
                    } else {
                        // On a non-200 status the exception is logged, and TranslationAdapter.init
                        // and MessageAdapter.load are skipped.
                        throw new HttpStatusCodeException(client.getStatusCode());
                    }
                } catch (Exception e) {
                    LogEx.w(TAG, "asyncResponse: " + e.getMessage());
                }
                break;
        }
    }

    /**
     * A cancelled welcome request needs no follow-up, and the current screen stays as it is.
     */
    @Override
    public void asyncResponseCancel(Activity activity, String asyncName) {

    }

    /**
     * Returns a fixed string rather than reading the installed package's version.
     */
    protected static String getVersionName() {
        return "1.9.6";
    }
}
