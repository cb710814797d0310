/*
 * Runs one HTTP request per task through HttpClientEx on an AsyncTask and reports the outcome to
 * an OnAsyncRequestComplete provider. A static map keyed by action string tracks running tasks,
 * and a second task with a running action cancels itself instead of running. The caller builds the
 * task, calls a prepareData overload to choose GET, POST or POST_JSON, adds headers, auth and
 * cache options, then executes it. onPreExecute registers the task and shows an optional progress
 * dialog. onPostExecute or onCancelled hides the dialog, unregisters the task and calls the
 * provider.
 */
package com.jaldara.cee.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldara.cee.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpAsyncTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "HttpAsyncTask";
    /**
     * At most this many actions are tracked at once; addTask skips registration when the map is
     * full.
     */
    protected static final byte taskLimit = 4;

    /**
     * Values for dialogSetting: the default theme, a theme for a progress dialog shown over
     * another dialog, or no dialog at all.
     */
    public static Integer DIALOG_DEFAULT = 0;
    public static final Integer DIALOG_IN_DIALOG = 2;
    public static final Integer DIALOG_GONE = 3;

    /**
     * Shared by all tasks and holds at most one task per action key.
     */
    protected final static HashMap<String, HttpAsyncTask> tasks = new HashMap<>();

    public static HttpAsyncTask getTask(String action) {
        return tasks.get(action);
    }

    /**
     * Cancelled tasks still reach onCancelled later, which then finds the map already empty.
     */
    public static void clear() {
        for (Map.Entry<String, HttpAsyncTask> task : tasks.entrySet()) {
            try {
                task.getValue().cancel(true);
            } catch (Exception e) {
                LogEx.d(TAG, "clear: " + e.getMessage());
            }
        }
        tasks.clear();
    }

    /**
     * For an unknown action getTask returns null; the resulting exception is logged and the key
     * removal still runs.
     */
    public static void cancelTask(String action) {
        try {
            HttpAsyncTask task = getTask(action);
            task.cancel(true);
        } catch (Exception e) {
            LogEx.d(TAG, "cancelTask: " + e.getMessage());
        }
        removeTask(action);
    }

    public static void removeTask(String action) {
        try {
            tasks.remove(action);
        } catch (Exception e) {
            LogEx.d(TAG, "removeTask: " + e.getMessage());
        }
    }

    protected String action = null;
    protected String url = null;
    protected Integer progressTitle = null;
    protected Integer dialogSetting = DIALOG_DEFAULT;
    protected Integer dialogView = 0;
    protected HttpClientEx httpClient;
    protected Dialog dialog;
    protected Activity activity;
    protected OnAsyncRequestComplete provider;

    public HttpAsyncTask() {
    }

    /**
     * Overloads without an action use the url as the key. Those without a provider cast the
     * activity, which must implement OnAsyncRequestComplete or construction throws
     * ClassCastException.
     */
    public HttpAsyncTask(Activity activity, OnAsyncRequestComplete provider, String url) {
        this.activity = activity;
        this.provider = provider;
        this.url = url;
        this.action = url;
    }

    public HttpAsyncTask(Activity activity, OnAsyncRequestComplete provider, String action, String url) {
        this.activity = activity;
        this.provider = provider;
        this.action = action;
        this.url = url;
    }

    public HttpAsyncTask(Activity activity, String url) {
        this.activity = activity;
        this.provider = (OnAsyncRequestComplete) activity;
        this.url = url;
        this.action = url;
    }

    public HttpAsyncTask(Activity activity, String action, String url) {
        this.activity = activity;
        this.provider = (OnAsyncRequestComplete) activity;
        this.action = action;
        this.url = url;
    }

    /**
     * When the map is full the exception is only logged, so the task still runs but is not
     * tracked, and a duplicate of it is not detected.
     */
    protected void addTask(String action, HttpAsyncTask task) {
        try {
            if (tasks.size() >= taskLimit) throw new Exception(TAG + ": Task limit: " + taskLimit);
            tasks.put(action, task);
        } catch (Exception e) {
            LogEx.d(TAG, "addTask: " + e.getMessage());
        }
    }

    public static boolean isTask(String action) {
        return tasks.containsKey(action);
    }

    /**
     * Returns false and cancels this task when its action is already tracked. Cancelling makes
     * AsyncTask call onCancelled instead of onPostExecute.
     */
    protected boolean runTask() {
        if (isTask(action)) {
            cancel(true);
            return false;
        } else {
            addTask(action, this);
            return true;
        }
    }

    /**
     * A prepareData overload must run before addHeader, addAuthToken, setCache or execute, since
     * they all use the httpClient it creates.
     */
    public void prepareData(JSONObject jsonObject) {
        httpClient = new HttpClientEx(activity, "POST_JSON");
        httpClient.setJsonObject(jsonObject);
    }

    public void prepareData(RequestBody requestBody) {
        httpClient = new HttpClientEx(activity, "POST");
        httpClient.setPostParameters(requestBody);
    }

    public void prepareData() {
        httpClient = new HttpClientEx(activity, "GET");
    }

    public void addHeader(String key, String value) {
        httpClient.addHeader(key, value);
    }

    public void addAuthToken() {
        httpClient.addAuthToken();
    }

    public void setCache(Boolean status) {
        httpClient.setCache(status);
    }

    public void setCache(Boolean status, String lifetime) {
        httpClient.setCache(status, lifetime);
    }

    public void setProgressTitle(Integer progressTitle) {
        this.progressTitle = progressTitle;
    }

    public void setDialogSetting(Integer dialogSetting) {
        this.dialogSetting = dialogSetting;
    }

    public void setDialogView(Integer dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    protected void onPreExecute() {
        if (runTask())
            showProgressDialog();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Request errors are only logged and the result is always true, so the provider must
        // inspect the HttpClientEx to learn whether the request worked.
        try {
            httpClient.run(url);
        } catch (Exception e) {
            LogEx.d(TAG, "doInBackground: url: " + url + "; " + e.getMessage());
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        hideDialog();
        // The two-argument remove drops the entry only while it still maps to this task.
        tasks.remove(action, this);

        try {
            // Provider exceptions are caught here so they do not escape the UI-thread callback.
            provider.asyncResponse(activity, action, httpClient);
        } catch (Exception e) {
            LogEx.d(TAG, "onPostExecute: action: " + action + "; " + e.getMessage());
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        hideDialog();
        // A duplicate that cancelled itself leaves the running task's key in place.
        tasks.remove(action, this);

        try {
            provider.asyncResponseCancel(activity, action);
        } catch (Exception e) {
            LogEx.d(TAG, "onCancelled: action: " + action + "; " + e.getMessage());
        }
    }

    private void showProgressDialog() {
        // With DIALOG_GONE no dialog is created, so hideDialog later has nothing to dismiss.
        if (dialogSetting != DIALOG_GONE) {
            try {
                int dialogTheme = dialogSetting == DIALOG_IN_DIALOG
                        ? R.style.dialog_in_dialog_transparent_background
                        : R.style.dialog_transparent_background;
                dialog = new Dialog(activity, dialogTheme);

                // A dialogView of 0 means the stock layout; a custom layout needs a titleTextView
                // for progressTitle to be shown.
                int layout = dialogView != 0 ? dialogView : R.layout.dialog_progress;
                dialog.setContentView(layout);
                // Back press dismisses the dialog, which cancels the request and shows a toast
                // through the listener below; touches outside are ignored.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                if (progressTitle != null) {
                    try {
                        TextView textView = dialog.findViewById(R.id.titleTextView);
                        textView.setText(progressTitle);
                    } catch (Exception e) {
                        LogEx.d(TAG, "showProgressDialog: progressTitle: " + e.getMessage());
                    }
                }

                dialog.setOnCancelListener(dialogInterface -> {
                    cancel(true);
                    Toast.makeText(activity, R.string.progress_dialog_cancel, Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                LogEx.w(TAG, "showProgressDialog: " + e.getMessage());
            }
        }
    }

    /**
     * Clearing the field makes a repeated call do nothing.
     */
    private void hideDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            LogEx.d(TAG, "hideDialog: " + e.getMessage());
        }
    }

    /**
     * Called on the UI thread, with one of the two callbacks per executed task: the response after
     * completion, or the cancel notice after any cancellation, including a duplicate that
     * cancelled itself.
     */
    public interface OnAsyncRequestComplete {
        void asyncResponse(Activity context, String action, HttpClientEx response);

        void asyncResponseCancel(Activity context, String action);
    }
}
