/*
 * Background task built on HttpAsyncTask that repeats the request named by action on a fixed
 * timetable while the user is logged in, and hands each result to the provider on the UI thread.
 * The static inited flag is shared by every instance: the constructor sets it, cancelTask clears
 * it to stop any running loop, and cancel sets BREAK. The stored rateUsOnce setting lets
 * initCheckUseReward skip its setup once it is true.
 */
package com.jaldara.cee.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldara.cee.model.RewardAdapter;
import com.jaldara.cee.model.User;
import com.jaldara.cee.view.RateUsActivity;

public class RateUs extends HttpAsyncTask {
    public  static final int    BREAK = -1;
    public  static final int    NO_INITED = 0;
    public  static final int    INITED = 1;
    private static final String TAG = "RateUs";
    private static final int    LAST_POSSIBLE_BREAK_STEP = 0;

    /**
     * Static, so a new instance re-arms the loop, and a cancelTask call from anywhere stops any
     * running loop at its next check.
     */
    private static int inited = NO_INITED;
    protected final OnAsyncRequestComplete provider;

    // Seconds to wait before each successive request
    private final int[] step = new int[] { 8, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };

    /**
     * counter counts one-second ticks within the current step.
     */
    private int counter = 0;
    private int stepIndex = 0;

    public RateUs(Activity activity, OnAsyncRequestComplete provider, String action) {
        super(activity, (HttpAsyncTask.OnAsyncRequestComplete) provider, action);
        this.provider = provider;
        inited = INITED;
    }

    /**
     * Returns at once when rateUsOnce is stored as true; otherwise context is cast, so callers
     * must pass an Activity.
     */
    public static void initCheckUseReward(Context context) {
        if (getSetting(context)) {
            return;
        }

        RewardAdapter.getDataByRateUs((Activity) context);
    }

    /**
     * When the current card's reward adapter reports its last reward used, the "rewards" task is
     * cancelled before the rate screen opens; any exception along the way is only logged.
     */
    public static void checkUseLastReward(Context context) {
        try {
            if (User.getCurrentCard().getRewardAdapter().checkUseLastReward()) {
                cancelTask("rewards");
                context.startActivity(new Intent(context, RateUsActivity.class));
            }
        } catch (Exception e) {
            LogEx.e(TAG, "checkUseLastReward: " + e);
        }
    }

    public static boolean isInited() {
        return inited != NO_INITED;
    }

    /**
     * Clearing inited first makes a running loop exit at its next check even when the lookup finds
     * nothing to cancel; removeTask still runs when the lookup or cancel throws.
     */
    public static void cancelTask(String action) {
        inited = NO_INITED;

        try {
            RateUs.getTask(action).cancel(true);
        } catch (Exception e) {
            LogEx.d(TAG, "cancelTask: " + e.getMessage());
        }

        RateUs.removeTask(action);
    }

    @Override
    protected void onPreExecute() {
        runTask();
    }

    public static void cancel() {
        inited = BREAK;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // One sleep per pass, and the request fires when counter equals step[stepIndex]. So 8 gives
            // the first request after 9 s, and each 5 gives 6 s. Twelve steps take 9 + 11*6 = 75
            // s.
            while (inited != NO_INITED && !isCancelled() && User.isLogged()) {
                // cancel() stops the loop only before the first request. Once stepIndex has advanced,
                // BREAK is ignored.
                if (inited == BREAK && stepIndex <= LAST_POSSIBLE_BREAK_STEP) {
                    break;
                }

                Thread.sleep(1000);

                LogEx.d(TAG, "doInBackground: after sleep: " + stepIndex + " / " + counter + " | " + inited);

                if (counter == step[stepIndex]) {
                    try {
                        httpClient.run(action);
                        publishProgress();
                    } catch (Exception e) {
                        LogEx.e(TAG, "doInBackground: Run: " + e.getMessage());
                    }

                    // After the twelfth request the loop ends instead of indexing past the array,
                    // so at most twelve requests are made.
                    if (stepIndex >= step.length - 1) {
                        break;
                    }
                    stepIndex++;
                    counter = 0;
                } else {
                    counter++;
                }
            }
        } catch (Exception e) {
            // Reached when sleep is interrupted, for example by cancel(true), or when code outside
            // the inner try throws; the task is cancelled by its action and false is returned.
            LogEx.e(TAG, "doInBackground: " + e.getMessage());
            try {
                RateUs.getTask(action).cancel(true);
            } catch (Exception ex) {
                LogEx.d(TAG, "doInBackground: getTask: " + ex.getMessage());
            }

            return false;
        }

        return false;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        // Runs on the UI thread once after each completed request.
        provider.asyncResponse(activity, action, httpClient);
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        // Both normal completion and cancellation remove the task by its action, so the entry does
        // not outlive the task.
        removeTask(action);

        try {
            if (!success)
                LogEx.w(TAG, "onPostExecute: !result");
        } catch (Exception e) {
            LogEx.e(TAG, "onPostExecute: " + e.getMessage());
        }
    }

    @Override
    protected void onCancelled(final Boolean success) {
        removeTask(action);
    }

    // RateUsOnce
    public static void setSetting(Context context, boolean value) {
        LogEx.i(TAG, "setSetting: " + value);
        User.saveData(context, "rateUsOnce", value ? "true" : "false");
    }

    public static boolean getSetting(Context context) {
        String value = User.loadData(context, "rateUsOnce");
        // Any stored value other than exactly "true" reads as false.
        if (!value.equals("true"))
            value = "false";
        LogEx.i(TAG, "getSetting: " + value);
        return Boolean.parseBoolean(value);
    }

    public interface OnAsyncRequestComplete {
        void asyncResponse(Activity activity, String action, HttpClientEx httpClient);
        void asyncResponseCancel(Activity activity, String action);
    }
}
