/*
 * Polls one HTTP action in the background while the user is logged in, first often and then
 * rarely, and stops after a fixed number of one-second ticks. Each request that runs on httpClient
 * without an exception goes through publishProgress to onProgressUpdate, which hands activity,
 * action and httpClient to the provider on the UI thread.
 */
package com.jaldara.cee.core;

import android.app.Activity;

import com.jaldara.cee.model.User;

public class CheckNewTransaction extends HttpAsyncTask {

    private final static String TAG = "CheckNewTransaction";
    /**
     * Tick counts at which the schedule moves on: after 180 ticks the poll interval widens, and
     * after 300 the task cancels itself.
     */
    private final int[] limit = new int[]{180, 300};
    private final int[] step = new int[]{5, 60};
    /**
     * Starts equal to the first step, so the very first loop pass sends a request after its
     * one-second sleep.
     */
    private int counterStep = step[0];
    private int counter = 0;
    private byte stepIndex = 0;

    public CheckNewTransaction(Activity currentActivity, OnAsyncRequestComplete callingActivity, String actionMethod) {
        // The caller must implement both this interface and HttpAsyncTask's, or the cast throws
        // ClassCastException.
        super(currentActivity, (HttpAsyncTask.OnAsyncRequestComplete) callingActivity, actionMethod);
        this.provider = callingActivity;
    }

    public interface OnAsyncRequestComplete {
        void asyncResponse(final Activity activity, final String method, final HttpClientEx httpClient);
        void asyncResponseCancel(final Activity activity, final String method);
    }
    protected final OnAsyncRequestComplete provider;

    @Override
    protected void onPreExecute() {
        runTask();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            while (!isCancelled() && User.isLogged()) {
                if (counter == limit[stepIndex]) {
                    if (stepIndex >= limit.length-1) {
                        // Cancel by timeout
                        getTask(action).cancel(true);
                        return false;
                    }
                    stepIndex++;
                } 
                
                // Trace: requests go out on ticks 1, 6, 11 and so on up to 176. At tick 180 the
                // step becomes 60, so the next requests go out on ticks 236 and 296, and tick 300
                // ends the loop.
                if (counterStep == step[stepIndex]) {
                    counterStep = 0;
                    
                    Thread.sleep(1000);
                    counter++;
                    counterStep++;
                    try {
                        httpClient.run(action);
                        publishProgress();
                    } catch (Exception e) {
                        LogEx.e(TAG, "doInBackground: " + e.getMessage());
                    }
                } else {
                    Thread.sleep(1000);
                    counter++;
                    counterStep++;
                }
            }
        } catch (Exception e) {
            // An interrupt from cancel(true) during Thread.sleep also lands here and ends the
            // loop.
            LogEx.e(TAG, "doInBackground: " + e.getMessage());
            try {
                getTask(action).cancel(true);
            } catch (Exception e2) {
                LogEx.d(TAG, "doInBackground: getTask: " + e2.getMessage());
            }
            return false;
        }
        return false;
    }

    @Override
    protected void onProgressUpdate(Void... paramsProgress) {
        provider.asyncResponse(activity, action, httpClient);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Reached only when the loop exits without being cancelled, for example after logout;
        // cancelled runs go to onCancelled, which cleans up the same way.
        removeTask(action);
        try {
            if (!result) {
                LogEx.w(TAG, "onPostExecute: !result");
            }
        } catch (Exception e) {
            LogEx.e(TAG, "onPostExecute: " + e.getMessage());
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        removeTask(action);
    }
}
