/*
 * Loads the signed-in user's first name, last name, postal code and marketing choice from the
 * server into an edit form, and sends edited values back. getData and doSave each start an
 * authenticated HttpAsyncTask with a new instance of this class as its callback. asyncResponse
 * tells the two replies apart by the request name, which is also the endpoint path. The static
 * bMarketing keeps the last marketing state read from the server or from the form and is shared by
 * all instances. A 403 on either request logs the user out, and other failures are logged.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jaldara.cee.R;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.SbxTextInputLayout;
import com.jaldara.cee.core.SbxValidate;
import com.jaldara.cee.core.TextRadioButton;
import com.jaldara.cee.core.Validate;
import com.jaldara.cee.exception.ApiException;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.exception.UserAuthException;

import org.json.JSONObject;

public class UserEditAccount implements HttpAsyncTask.OnAsyncRequestComplete {
    protected static final String TAG = "UserEditAccount";

    /**
     * Sends an empty JSON body. The form is only filled later, in asyncResponse, when the
     * "user/profile" reply arrives. An exception while building or starting the task is logged and
     * leaves the form as it is.
     */
    public static void getData(Activity activity) {
        try {
            JSONObject jsonObject = new JSONObject();
            HttpAsyncTask task = new HttpAsyncTask(activity, new UserEditAccount(), "user/profile");
            task.prepareData(jsonObject);
            task.addAuthToken();
            task.execute();
        } catch (Exception e) {
            LogEx.e(TAG, "getData: " + e.getMessage());
        }
    }

    /**
     * Written both by doSave and by the profile reply. Because it is static, the last write wins
     * across all instances.
     */
    protected static boolean bMarketing;
    /**
     * Runs the three text fields through their validators on every call. It posts to
     * "user/change-profile" only when bValidate is true and Validate.getResult() is true, so with
     * bValidate false nothing is sent whatever the result.
     */
    public static void doSave(Activity activity, boolean bValidate) {
        Validate.init(bValidate);

        ((SbxTextInputLayout)activity.findViewById(R.id.firstNameEditText)).validate();
        ((SbxTextInputLayout)activity.findViewById(R.id.lastNameEditText)).validate();
        ((SbxTextInputLayout)activity.findViewById(R.id.postalCodeEditText)).validate();
        if (Validate.getResult()) {
            if (bValidate) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("firstName", ((SbxTextInputLayout) activity.findViewById(R.id.firstNameEditText)).getText().toString());
                    jsonObject.put("lastName", ((SbxTextInputLayout) activity.findViewById(R.id.lastNameEditText)).getText().toString());
                    jsonObject.put("postalCode", ((SbxTextInputLayout) activity.findViewById(R.id.postalCodeEditText)).getText().toString());
                    // The single On radio button drives two request keys. If it is checked,
                    // bMarketing becomes true and both "emails" and "dataProcess" get the string
                    // "true"; otherwise both get "false". The values go out as strings, not JSON
                    // booleans.
                    String value = (bMarketing = ((RadioButton) activity.findViewById(R.id.marketingAgreementSwitchOn)).isChecked()) ? "true" : "false";
                    jsonObject.put("emails", value);
                    jsonObject.put("dataProcess", value);
                    HttpAsyncTask task = new HttpAsyncTask(activity, new UserEditAccount(), "user/change-profile");
                    task.prepareData(jsonObject);
                    task.addAuthToken();
                    task.execute();
                } catch (Exception e) {
                    LogEx.e(TAG, "doSave: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void asyncResponse(Activity activity, String asyncName, HttpClientEx client) {
        switch (asyncName) {
            case "user/profile":
                try {
                    if (client.getStatusCode() == 200) {
                        JSONObject json = new JSONObject(client.getResponse());
                        // If any of the four keys is missing, an ApiException falls into the
                        // generic catch below and closes the screen. "emails" is then read as a
                        // boolean and mirrored onto the Off/On radio pair.
                        if (!json.has("firstName") || !json.has("lastName") || !json.has("postalCode") || !json.has("emails")) {
                            throw new ApiException("No user edit account data");
                        }

                        ((SbxTextInputLayout) activity.findViewById(R.id.firstNameEditText)).setText(json.getString("firstName"));
                        ((SbxTextInputLayout) activity.findViewById(R.id.lastNameEditText)).setText(json.getString("lastName"));
                        ((SbxTextInputLayout) activity.findViewById(R.id.postalCodeEditText)).setText(json.getString("postalCode"));
                        bMarketing = json.getBoolean("emails");
                        TextRadioButton.setChecked(((RadioButton) activity.findViewById(R.id.marketingAgreementSwitchOff)), ((RadioButton) activity.findViewById(R.id.marketingAgreementSwitchOn)), bMarketing);
                    } else if (client.getStatusCode() == 403) {
                        // A 403 becomes a UserAuthException so that it reaches the logout branch
                        // rather than the generic handler.
                        throw new UserAuthException("Token invalid");
                    } else {
                        throw new HttpStatusCodeException(client.getStatusCode());
                    }
                } catch (UserAuthException e) {
                    Access.doLogout(activity);
                } catch (Exception e) {
                    LogEx.w(TAG, "asyncResponse: ACTION_USER_GET_PROFILE: " + e.getMessage());
                    // Any other load failure (a non-200 status, bad JSON or a missing key) closes
                    // the activity rather than leaving the form part filled.
                    activity.finish();
                }
                break;
            case "user/change-profile":
                try {
                    if (client.getStatusCode() == 200) {
                        Toast.makeText(activity, R.string.action_user_edit_account_finish, Toast.LENGTH_LONG).show();
                        activity.finish();
                    } else if (client.getStatusCode() == 400) {
                        // A 400 reply carries per-field error data, and Validate.init(true) resets
                        // validation state before fields are marked. For each text field the
                        // NotEmpty message is tried first; the Size or Pattern message is tried
                        // only when that call returns true.
                        JSONObject json = new JSONObject(client.getResponse());
                        Validate.init(true);

                        if (SbxValidate.setError(json, "firstName", "NotEmpty", ((SbxTextInputLayout) activity.findViewById(R.id.firstNameEditText)), R.string.validate_required)) {
                            SbxValidate.setError(json, "firstName", "Size", ((SbxTextInputLayout) activity.findViewById(R.id.firstNameEditText)), R.string.validate_length_incorrect);
                        }
                        if (SbxValidate.setError(json, "lastName", "NotEmpty", ((SbxTextInputLayout) activity.findViewById(R.id.lastNameEditText)), R.string.validate_required)) {
                            SbxValidate.setError(json, "lastName", "Size", ((SbxTextInputLayout) activity.findViewById(R.id.lastNameEditText)), R.string.validate_length_incorrect);
                        }
                        if (SbxValidate.setError(json, "postalCode", "NotEmpty", ((SbxTextInputLayout) activity.findViewById(R.id.postalCodeEditText)), R.string.validate_required)) {
                            SbxValidate.setError(json, "postalCode", "Pattern", ((SbxTextInputLayout) activity.findViewById(R.id.postalCodeEditText)), R.string.validate_postal_code);
                        }
                        // The marketing choice has no text field, so its error goes to a separate
                        // text view beside the On button.
                        Validate.setError(json, "emails", "NotEmpty", activity.findViewById(R.id.marketingAgreementSwitchOn), activity.findViewById(R.id.marketingAgreementTextViewValidate), R.string.validate_required);
                    } else if (client.getStatusCode() == 403) {
                        throw new UserAuthException("Token invalid");
                    } else {
                        throw new HttpStatusCodeException(client.getStatusCode());
                    }
                } catch (UserAuthException e) {
                    Access.doLogout(activity);
                } catch (Exception e) {
                    // Unlike a failed load, a failed save is only logged, and the activity stays
                    // open with what the user typed.
                    LogEx.w(TAG, "asyncResponse: ACTION_USER_CHANGE_PROFILE: " + e.getMessage());
                }
                break;
        }
    }

    @Override
    public void asyncResponseCancel(Activity activity, String asyncName) {
        // Only a cancelled load closes the screen; a cancelled save leaves the form open.
        if ("user/profile".equals(asyncName)) {
            activity.finish();
        }
    }
}
