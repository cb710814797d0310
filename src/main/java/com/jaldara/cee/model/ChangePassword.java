/*
 * Submits a password change from a form with old, new and repeated password fields and reacts to
 * the server's answer. doSend runs client-side validation on all three fields and only then posts
 * the old and new password. asyncResponse closes the screen on success, maps server validation
 * errors back onto the fields on a 400, and logs the user out on a 403.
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
import com.jaldara.cee.exception.UserAuthException;

import org.json.JSONObject;

public class ChangePassword implements HttpAsyncTask.OnAsyncRequestComplete {

    public static void doSend(Activity activity_, boolean isValidate_) {
        // All three fields are validated even when isValidate_ is false, but the request is sent
        // only when isValidate_ is true and Validate reports a passing result.
        Validate.init(isValidate_);
        ((SbxTextInputLayout) activity_.findViewById(R.id.oldPasswordEditText)).validate();
        ((SbxTextInputLayout) activity_.findViewById(R.id.newPasswordEditText)).validate();
        ((SbxTextInputLayout) activity_.findViewById(R.id.repeatNewPasswordEditText)).validate();

        if (Validate.getResult() && isValidate_) {
            try {
                JSONObject param = new JSONObject();
                param.put("password", ((SbxTextInputLayout) activity_.findViewById(R.id.oldPasswordEditText)).getText().toString());
                param.put("newPassword", ((SbxTextInputLayout) activity_.findViewById(R.id.newPasswordEditText)).getText().toString());

                HttpAsyncTask httpAsyncTask = new HttpAsyncTask(
                    activity_,
                    new ChangePassword(),
                    "user/password-change"
                );
                httpAsyncTask.prepareData(param);
                httpAsyncTask.addAuthToken();
                httpAsyncTask.setDialogSetting(HttpAsyncTask.DIALOG_IN_DIALOG);
                httpAsyncTask.execute();
            } catch (Exception e) {
                LogEx.e("ChangePassword", "doSend: " + e.getMessage());
            }
        }
    }

    @Override
    public void asyncResponseCancel(Activity activity_, String actionName) {
    }

    @Override
    public void asyncResponse(Activity activity_, String actionName, HttpClientEx response) {

        if ("user/password-change".equals(actionName)) {
            try {
                if (response.getStatusCode() == 200) {
                    // The body is parsed only to confirm it is JSON. A non-JSON body throws, is
                    // logged, and skips the toast, the flag reset and finish.
                    new JSONObject(response.getResponse());
                    Toast.makeText(activity_, R.string.action_change_password_response, Toast.LENGTH_LONG).show();

                    User.resetNeedChangePassword();

                    activity_.finish();

                } else if (response.getStatusCode() == 400) {
                    JSONObject errObj = new JSONObject(response.getResponse());
                    // Validation state is reset before server errors are mapped onto the fields.
                    Validate.init(true);
                    // Each further error code for a field is applied only when the preceding
                    // setError call returned true. IncorrectPassword follows NotEmpty for the old
                    // password, and the historical-password message follows both NotEmpty and
                    // Pattern for the new one.
                    if (SbxValidate.setError(errObj, "password", "NotEmpty", (SbxTextInputLayout) activity_.findViewById(R.id.oldPasswordEditText), R.string.validate_required)) {
                        SbxValidate.setError(errObj, "password", "IncorrectPassword", (SbxTextInputLayout) activity_.findViewById(R.id.oldPasswordEditText), R.string.validate_password_incorrect);
                    }
                    if (SbxValidate.setError(errObj, "newPassword", "NotEmpty", (SbxTextInputLayout) activity_.findViewById(R.id.newPasswordEditText), R.string.validate_required)
                            && SbxValidate.setError(errObj, "newPassword", "Pattern", (SbxTextInputLayout) activity_.findViewById(R.id.newPasswordEditText), R.string.validate_password)) {
                        SbxValidate.setError(errObj, "newPassword", "SbxUser.NewPasswordSameAsHistorical", (SbxTextInputLayout) activity_.findViewById(R.id.newPasswordEditText), R.string.validate_password_historical);
                    }

                } else if (response.getStatusCode() == 403) {
                    throw new UserAuthException("Token invalid");
                } else {
                    // Any other status, like a JSON parse failure, is only logged and leaves the
                    // screen open.
                    throw new HttpStatusCodeException(response.getStatusCode());
                }
            } catch (UserAuthException e) {
                Access.doLogout(activity_);
            } catch (Exception e) {
                LogEx.w("ChangePassword", "asyncResponse: " + e.getMessage());
            }
        }
    }
}
