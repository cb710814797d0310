/*
 * Sends a password-restore request for the email typed into the activity's email field and handles
 * the reply. doSend validates the field, builds a JSON body with the email and the user's
 * language, and runs an HTTP task with a new ForgotPassword as its listener. A 200 reply shows a
 * toast and closes the activity, and a 400 reply maps the server's validation errors back onto the
 * email field.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.widget.Toast;

import com.jaldara.cee.R;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.SbxTextInputLayout;
import com.jaldara.cee.core.SbxValidate;
import com.jaldara.cee.core.Validate;
import com.jaldara.cee.exception.HttpStatusCodeException;

import org.json.JSONObject;

public class ForgotPassword implements HttpAsyncTask.OnAsyncRequestComplete {
    protected static final String TAG = "ForgotPassword";

    /* -- actions -- */

    public static void doSend(Activity activity, boolean validate) {

        // Validate.init runs before the field validates, and getResult is read only after it, so
        // keep these calls in this order.
        Validate.init(validate);
        ((SbxTextInputLayout) activity.findViewById(R.id.emailEditText)).validate();

        // Both the validation result and validate must be true before anything goes over the
        // network.
        if ((Validate.getResult()) && (validate)) {
            try {
                JSONObject jObject = new JSONObject();
                jObject.put("email", ((SbxTextInputLayout) activity.findViewById(R.id.emailEditText)).getText().toString());
                jObject.put("lang", User.getLang());

                // The action string given here is the one asyncResponse compares against, so the
                // two must change together.
                HttpAsyncTask httpAsyncTask = new HttpAsyncTask(activity, new ForgotPassword(), "user/password-restore");
                httpAsyncTask.prepareData(jObject);
                httpAsyncTask.setDialogSetting(HttpAsyncTask.DIALOG_IN_DIALOG);
                httpAsyncTask.execute();
            } catch (Exception e) {
                LogEx.e(TAG, "doSend: " + e.getMessage());
            }
        }
    }

    /* -- async response -- */

    @Override
    public void asyncResponse(Activity activity, String action, HttpClientEx result) {

        if ("user/password-restore".equals(action)) {
            try {
                if (result.getStatusCode() == 200) {
                    // parse to make sure the response is valid JSON
                    new JSONObject(result.getResponse());
                    Toast.makeText(activity, R.string.action_forgot_password_response, Toast.LENGTH_LONG).show();
                    activity.finish();
                } else if (result.getStatusCode() == 400) {
                    JSONObject jObject = new JSONObject(result.getResponse());
                    Validate.init(true);
                    // The Email error is tried only when the NotEmpty call returns true, so the
                    // two server rules are applied in this order.
                    if (SbxValidate.setError(jObject, "email", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.emailEditText), R.string.validate_required)) {
                        SbxValidate.setError(jObject, "email", "Email", (SbxTextInputLayout) activity.findViewById(R.id.emailEditText), R.string.validate_email);
                    }
                } else {
                    // Any other status is thrown and caught below, where it is only logged and the
                    // activity stays open.
                    throw new HttpStatusCodeException(result.getStatusCode());
                }
            } catch (Exception e) {
                LogEx.w(TAG, "asyncResponse: " + e.getMessage());
            }
        }
    }

    @Override
    public void asyncResponseCancel(Activity activity, String action) {
    }
}
