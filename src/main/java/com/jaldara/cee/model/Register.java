/*
 * Collects a registration form, validates it field by field, sends it as JSON to the
 * "user/register" action and applies the server's reply back onto the same views. doRegister runs
 * Validate and ValidateSet over each view, then builds the payload and starts an HttpAsyncTask
 * with this object as the listener, so the reply arrives in asyncResponse. All form data lives in
 * static fields shared by every caller, alongside one static instance handled by init, unset and
 * getInstance. A 200 reply clears that data, marks the user registered and closes the activity; a
 * 400 reply maps each server error onto its field.
 */
package com.jaldara.cee.model;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldara.cee.R;
import com.jaldara.cee.core.AirshipAutopilot;
import com.jaldara.cee.core.Crypt;
import com.jaldara.cee.core.HttpAsyncTask;
import com.jaldara.cee.core.HttpClientEx;
import com.jaldara.cee.core.LogEx;
import com.jaldara.cee.core.SbxTextInputLayout;
import com.jaldara.cee.core.SbxValidate;
import com.jaldara.cee.core.Tag;
import com.jaldara.cee.core.Validate;
import com.jaldara.cee.core.ValidateSet;
import com.jaldara.cee.exception.HttpStatusCodeException;
import com.jaldara.cee.view.RegisterActivity;

import org.json.JSONObject;

public class Register implements HttpAsyncTask.OnAsyncRequestComplete {
    /**
     * Card numbers may contain this non-breaking space as a group separator; doRegister strips
     * every occurrence before encrypting the number.
     */
    public static final char WHITE_SPACE = 160; // &nbsp;
    /**
     * These are compared by reference against getDigital(), so a null card type matches neither
     * constant.
     */
    public static final Boolean CARD_TYPE_STANDARD = false;
    public static final Boolean CARD_TYPE_DIGITAL = true;
    /**
     * Only month and day come from the form and the year is fixed: month 3 and day 5 give
     * "1972-03-05".
     */
    public static final String BIRTH_DATE_FORMAT = "1972-%02d-%02d";

    protected static final String TAG = "Register";

    /**
     * Created lazily by init and dropped by unset; unset leaves every static form field and the
     * registered flag untouched.
     */
    protected static Register instance = null;

    private static boolean registered = false;
    private static String mEmail = null;
    private static String mPassword = null;
    private static String mRepeatPassword = null;
    /**
     * Null until a card type is chosen; in that case doRegister sends "digital" as "false" and
     * leaves out the card number and CVV.
     */
    private static Boolean mDigital = null;
    private static String mCardNo = null;
    private static String mCvv = null;
    private static Integer mBirthMonth = null;
    private static Integer mBirthDay = null;
    private static String mFirstName = null;
    private static String mLastName = null;
    private static String mPostalCode = null;
    private static boolean mTermsAndConditions = false;
    private static boolean mMarketingAgreement = false;

    /**
     * Passed to the terms and marketing validators and incremented after each doRegister call;
     * init resets it to 0 only when it creates a new instance, so the first call after that passes
     * 0.
     */
    private static int agreementAttemptCount = 1;

    public Register() {
    }

    public static Register init() {
        if (instance == null) {
            instance = new Register();
            agreementAttemptCount = 0;
        }
        return instance;
    }

    public static void unset() {
        instance = null;
    }

    /**
     * Returns null before init has been called or after unset.
     */
    public static Register getInstance() {
        return instance;
    }

    /**
     * Every validator runs on each call whatever formIsActive is, but the request is built and
     * sent only when formIsActive is true and the validation result is true afterwards.
     */
    public void doRegister(Activity activity, boolean formIsActive) {
        // Starts a new validation round before any field is checked; Validate.getResult() is read
        // only after all the checks below.
        Validate.init(formIsActive);

        ((SbxTextInputLayout) activity.findViewById(R.id.emailEditText)).validate();
        ((SbxTextInputLayout) activity.findViewById(R.id.passwordEditText)).validate();
        ((SbxTextInputLayout) activity.findViewById(R.id.repeatPasswordEditText)).validate();
        ValidateSet.doValidate(ValidateSet.Enum.CARD_TYPE,
                (RadioButton) activity.findViewById(R.id.cardTypeDigitalRadio),
                (TextView) activity.findViewById(R.id.cardTypeTextViewValidate),
                Register.getDigital()
        );

        // Card number and CVV are checked only for a standard card; a digital or a null card type
        // skips both.
        if (Register.getDigital() == Register.CARD_TYPE_STANDARD) {
            ((SbxTextInputLayout) activity.findViewById(R.id.cardNoEditText)).validate();
            ((SbxTextInputLayout) activity.findViewById(R.id.cvvEditText)).validate();
        }

        ((SbxTextInputLayout) activity.findViewById(R.id.firstNameEditText)).validate();
        ((SbxTextInputLayout) activity.findViewById(R.id.lastNameEditText)).validate();
        ((SbxTextInputLayout) activity.findViewById(R.id.postalCodeEditText)).validate();

        ValidateSet.doValidate(ValidateSet.Enum.TERMS_AND_CONDITIONS,
                (RadioButton) activity.findViewById(R.id.termsAndConditionsSwitchOn),
                (TextView) activity.findViewById(R.id.termsAndConditionsTextViewValidate),
                Register.agreementAttemptCount
        );

        ValidateSet.doValidate(ValidateSet.Enum.AGREEMENT,
                (RadioButton) activity.findViewById(R.id.marketingAgreementSwitchOn),
                (TextView) activity.findViewById(R.id.marketingAgreementTextViewValidate),
                Register.agreementAttemptCount
        );
        // Incremented after both agreement checks, so within one call they see the same count.
        ++Register.agreementAttemptCount;

        // Returning here leaves agreementAttemptCount already raised, so a failed attempt still
        // counts.
        if (!(Validate.getResult() && formIsActive)) {
            return;
        }

        // Any exception while building the payload, such as a JSONException or a failing
        // encryption call, is caught below and only logged, and the task is not started if the
        // failure comes before execute().
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("email", ((SbxTextInputLayout) activity.findViewById(R.id.emailEditText)).getText().toString());
            // Only the password is sent, encrypted; the repeat field is validated above but not
            // put into the payload.
            jsonData.put("password", Crypt.encryptForAPI(((SbxTextInputLayout) activity.findViewById(R.id.passwordEditText)).getText().toString()));

            jsonData.put("digital", Register.getDigital() == Register.CARD_TYPE_DIGITAL ? "true" : "false");
            if (Register.getDigital() != null && Register.getDigital() == Register.CARD_TYPE_STANDARD) {
                // Non-breaking spaces are removed before encryption, so a number typed in groups
                // separated by them is sent as one unbroken digit string.
                jsonData.put(
                        "cardNumber",
                        Crypt.encryptForAPI(
                                ((SbxTextInputLayout) activity.findViewById(R.id.cardNoEditText)).getText().toString()
                                        .replace(String.valueOf(Register.WHITE_SPACE), "")
                        )
                );
                jsonData.put("cvv", ((SbxTextInputLayout) activity.findViewById(R.id.cvvEditText)).getText().toString());
            }

            // generate birth date with static year
            int monthIndex = ((SbxTextInputLayout) activity.findViewById(R.id.birthMonthSpinner)).getSpinner().getSelectedItemPosition() + 1;
            // Spinner positions are zero-based, so adding 1 turns the first entry into 1; an
            // unselected spinner reports AdapterView.INVALID_POSITION (-1), which becomes 0 and
            // makes the check below leave out birthDate.
            int dayIndex = ((SbxTextInputLayout) activity.findViewById(R.id.birthDaySpinner)).getSpinner().getSelectedItemPosition() + 1;
            if (monthIndex != 0 && dayIndex != 0) {
                // Positions 11 and 30 give month 12 and day 31, sent as "1972-12-31".
                jsonData.put("birthDate", String.format(Register.BIRTH_DATE_FORMAT, monthIndex, dayIndex));
            }

            jsonData.put("firstName", ((SbxTextInputLayout) activity.findViewById(R.id.firstNameEditText)).getText().toString());
            jsonData.put("lastName", ((SbxTextInputLayout) activity.findViewById(R.id.lastNameEditText)).getText().toString());
            jsonData.put("postalCode", ((SbxTextInputLayout) activity.findViewById(R.id.postalCodeEditText)).getText().toString());

            jsonData.put("termsAndConditions",
                    ((RadioButton) activity.findViewById(R.id.termsAndConditionsSwitchOn)).isChecked() ? "true" : "false"
            );

            // "emails" and "dataProcess" are both filled from the one marketing switch, so they
            // always carry the same value.
            jsonData.put("emails",
                    ((RadioButton) activity.findViewById(R.id.marketingAgreementSwitchOn)).isChecked() ? "true" : "false"
            );
            jsonData.put("dataProcess",
                            ((RadioButton) activity.findViewById(R.id.marketingAgreementSwitchOn)).isChecked() ? "true" : "false"
            );

            jsonData.put("lang", User.getLang());
            // putDeviceId returns the object to send, so its result replaces jsonData.
            jsonData = AirshipAutopilot.putDeviceId(jsonData);

            // The action name must match the string that asyncResponse checks, or the reply is
            // ignored.
            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(activity, this, "user/register");
            // The payload is attached before execute() starts the task; the reply comes back
            // through asyncResponse on this object.
            httpAsyncTask.prepareData(jsonData);
            httpAsyncTask.execute();

        } catch (Exception e) {
            LogEx.e(TAG, "doRegister: " + e.getMessage());
        }
    }

    /**
     * Reacts only to the "user/register" action, and any other name is ignored. Any status other
     * than 200 or 400 is thrown as HttpStatusCodeException and caught at once, so it is only
     * logged as a warning.
     */
    @Override
    public void asyncResponse(Activity activity, String actionName, HttpClientEx response) {
        if ("user/register".equals(actionName)) {
            try {
                switch (response.getStatusCode()) {
                    case 200:
                        // The body must parse as JSON; if it does not, the JSONException skips
                        // every step below and is only logged.
                        new JSONObject(response.getResponse());
                        // Stored form data is cleared before the activity finishes, so a later
                        // form starts empty, while the registered flag stays true.
                        Register.clearData();
                        Register.setRegistered(true);
                        Toast.makeText(activity, R.string.action_register_finish, Toast.LENGTH_LONG).show();
                        Tag.pushRegisteredEvent(activity);
                        activity.finish();
                        break;
                    case 400:
                        JSONObject errors = new JSONObject(response.getResponse());

                        // Starts a new validation round with the form active before the server's
                        // errors are applied.
                        Validate.init(true);
                        // In each pair, the second, more specific error is applied only when the
                        // NotEmpty call returns true.
                        if (SbxValidate.setError(errors, "email", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.emailEditText), R.string.validate_required)) {
                            SbxValidate.setError(errors, "email", "Email", (SbxTextInputLayout) activity.findViewById(R.id.emailEditText), R.string.validate_email);
                        }
                        // The dialog opens only when this call returns false; the cast requires
                        // the activity to be a RegisterActivity, otherwise a ClassCastException
                        // ends the handling here and is logged.
                        if (!SbxValidate.setError(errors, "email", "SbxUser.emailAlreadyInUse", (SbxTextInputLayout) activity.findViewById(R.id.emailEditText), R.string.validate_email_registered)) {
                            ((RegisterActivity) activity).showEmailRegisteredDialog();
                        }
                        if (SbxValidate.setError(errors, "password", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.passwordEditText), R.string.validate_required)) {
                            SbxValidate.setError(errors, "password", "Pattern", (SbxTextInputLayout) activity.findViewById(R.id.passwordEditText), R.string.validate_password);
                        }

                        // always show for CVV independent digital card or not
                        SbxValidate.setError(errors, "cvv", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.cvvEditText), R.string.validate_required);

                        if (SbxValidate.setError(errors, "cardNumber", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.cardNoEditText), R.string.validate_required)) {
                            SbxValidate.setError(errors, "cardNumber", "Sbx.register.invalidCardNumberOrCSC", (SbxTextInputLayout) activity.findViewById(R.id.cardNoEditText), R.string.validate_card_no_registered);
                        }
                        // Birth date errors are shown on the month spinner only, because month and
                        // day are sent as the single "birthDate" field.
                        if (SbxValidate.setError(errors, "birthDate", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.birthMonthSpinner), R.string.validate_required)) {
                            SbxValidate.setError(errors, "birthDate", "Pattern", (SbxTextInputLayout) activity.findViewById(R.id.birthMonthSpinner), R.string.validate_date_birth);
                        }
                        if (SbxValidate.setError(errors, "firstName", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.firstNameEditText), R.string.validate_required)) {
                            SbxValidate.setError(errors, "firstName", "Size", (SbxTextInputLayout) activity.findViewById(R.id.firstNameEditText), R.string.validate_length_incorrect);
                        }
                        if (SbxValidate.setError(errors, "lastName", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.lastNameEditText), R.string.validate_required)) {
                            SbxValidate.setError(errors, "lastName", "Size", (SbxTextInputLayout) activity.findViewById(R.id.lastNameEditText), R.string.validate_length_incorrect);
                        }
                        if (SbxValidate.setError(errors, "postalCode", "NotEmpty", (SbxTextInputLayout) activity.findViewById(R.id.postalCodeEditText), R.string.validate_required)) {
                            SbxValidate.setError(errors, "postalCode", "Pattern", (SbxTextInputLayout) activity.findViewById(R.id.postalCodeEditText), R.string.validate_postal_code);
                        }

                        // Agreement errors take the switch and its separate message view, the same
                        // pair of views that doRegister validated for these fields.
                        Validate.setError(errors, "termsAndConditions", "SbxUser.termAndConditions",
                                activity.findViewById(R.id.termsAndConditionsSwitchOn),
                                activity.findViewById(R.id.termsAndConditionsTextViewValidate),
                                R.string.validate_required
                        );

                        // The marketing error is keyed on "emails", one of the two keys filled
                        // from that switch.
                        Validate.setError(errors, "emails", "NotEmpty",
                                activity.findViewById(R.id.marketingAgreementSwitchOn),
                                activity.findViewById(R.id.marketingAgreementTextViewValidate),
                                R.string.validate_required
                        );
                        break;
                    default:
                        throw new HttpStatusCodeException(response.getStatusCode());
                }
            } catch (Exception e) {
                LogEx.w(TAG, "asyncResponse: " + e.getMessage());
            }
        }
    }

    /**
     * Cancelling the request does nothing here; the form and the stored data stay as they are.
     */
    @Override
    public void asyncResponseCancel(Activity activity, String actionName) {
    }

    /**
     * Resets every stored form field to null or false; the registered flag, the attempt count and
     * the instance are left as they are.
     */
    public static void clearData() {
        LogEx.i(TAG, "clearData");

        Register.setEmail(null);
        Register.setPassword(null);
        Register.setRepeatPassword(null);
        Register.setDigital(null);
        Register.setCardNo(null);
        Register.setCvv(null);
        Register.setBirthMonth(null);
        Register.setBirthDay(null);
        Register.setFirstName(null);
        Register.setLastName(null);
        Register.setPostalCode(null);
        Register.setTermsAndConditions(false);
        Register.setMarketingAgreement(false);
    }

    /**
     * Set to true by a 200 reply; neither clearData nor unset resets it.
     */
    public static boolean isRegistered() {
        return registered;
    }

    public static void setRegistered(boolean registered) {
        Register.registered = registered;
    }

    public static String getEmail() {
        return mEmail;
    }

    public static void setEmail(String mEmail) {
        Register.mEmail = mEmail;
    }

    public static String getPassword() {
        return mPassword;
    }

    public static void setPassword(String mPassword) {
        Register.mPassword = mPassword;
    }

    public static String getRepeatPassword() {
        return mRepeatPassword;
    }

    public static void setRepeatPassword(String mRepeatPassword) {
        Register.mRepeatPassword = mRepeatPassword;
    }

    /**
     * Unboxing a null result would throw; doRegister only compares it by reference or checks it
     * against null.
     */
    public static Boolean getDigital() {
        return mDigital;
    }

    public static void setDigital(Boolean mDigital) {
        Register.mDigital = mDigital;
    }

    public static String getCardNo() {
        return mCardNo;
    }

    public static void setCardNo(String mCardNo) {
        Register.mCardNo = mCardNo;
    }

    public static String getCvv() {
        return mCvv;
    }

    public static void setCvv(String mCvv) {
        Register.mCvv = mCvv;
    }

    public static Integer getBirthMonth() {
        return mBirthMonth;
    }

    public static void setBirthMonth(Integer mBirthMonth) {
        Register.mBirthMonth = mBirthMonth;
    }

    public static Integer getBirthDay() {
        return mBirthDay;
    }

    public static void setBirthDay(Integer mBirthDay) {
        Register.mBirthDay = mBirthDay;
    }

    public static String getFirstName() {
        return mFirstName;
    }

    public static void setFirstName(String mFirstName) {
        Register.mFirstName = mFirstName;
    }

    public static String getLastName() {
        return mLastName;
    }

    public static void setLastName(String mLastName) {
        Register.mLastName = mLastName;
    }

    public static String getPostalCode() {
        return mPostalCode;
    }

    public static void setPostalCode(String mPostalCode) {
        Register.mPostalCode = mPostalCode;
    }

    public static boolean isTermsAndConditions() {
        return mTermsAndConditions;
    }

    public static void setTermsAndConditions(boolean mTermsAndConditions) {
        Register.mTermsAndConditions = mTermsAndConditions;
    }

    public static boolean isMarketingAgreement() {
        return Register.mMarketingAgreement;
    }

    public static void setMarketingAgreement(boolean mMarketingAgreement) {
        Register.mMarketingAgreement = mMarketingAgreement;
    }
}
