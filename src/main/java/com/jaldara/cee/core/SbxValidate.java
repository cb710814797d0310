/*
 * Validators for SbxTextInputLayout form fields. Each reads the field's text through
 * Validate.getInputValue, decides pass or fail, and hands the result to setOrResetError, which
 * clears the field's error or sets the given string resource as its error. setOrResetError also
 * shows a toast and moves focus to the field, but only while the inherited valid and online flags
 * are both true. It then clears valid, so in one pass of checks only the first failing field gets
 * the toast and focus, until valid is set true again. setError applies the same marking from a
 * server's JSON fieldErrors list.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Patterns;
import android.widget.Toast;

import com.jaldara.cee.R;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"UnusedReturnValue", "unused"})
public class SbxValidate extends Validate {
    private static final String TAG = "SbxValidate";

    public static boolean isRequired(SbxTextInputLayout etiControl, Integer idErrorStr) {
        boolean is_valid = !Validate.getInputValue(etiControl.getEditText()).isEmpty();
        setOrResetError(is_valid, etiControl, idErrorStr);
        return is_valid;
    }

    public static void invalidLength(SbxTextInputLayout etiControl, Integer idErrorStr, Integer minLength) {
        // Passes when the length is at least minLength, so a minLength of 8 accepts an 8-character
        // value.
        boolean is_valid = Validate.getInputValue(etiControl.getEditText()).length() >= minLength;
        setOrResetError(is_valid, etiControl, idErrorStr);
    }

    public static boolean maxLength(SbxTextInputLayout etiControl, Integer idErrorStr, Integer maxLength) {
        // Strict comparison: a maxLength of 10 accepts up to 9 characters and rejects 10.
        boolean is_valid = Validate.getInputValue(etiControl.getEditText()).length() < maxLength;
        setOrResetError(is_valid, etiControl, idErrorStr);
        return is_valid;
    }

    public static void isEmail(SbxTextInputLayout etiControl, Integer idErrorStr) {
        String s = Validate.getInputValue(etiControl.getEditText());
        // The platform EMAIL_ADDRESS pattern must match the whole value, so an empty value fails
        // here too.
        boolean is_valid = Patterns.EMAIL_ADDRESS.matcher(s).matches();
        setOrResetError(is_valid, etiControl, idErrorStr);
    }

    public static void isPassword(SbxTextInputLayout etiControl, Integer idErrorStr) {
        isPassword(etiControl, idErrorStr, 3);
    }

    public static void isPassword(SbxTextInputLayout etiControl, Integer idErrorStr, Integer minRating) {
        String password = Validate.getInputValue(etiControl.getEditText());
        int rating = getPasswordRating(password);
        boolean is_valid = rating >= minRating;
        setOrResetError(is_valid, etiControl, idErrorStr);
    }

    public static void comparePassword(SbxTextInputLayout etiControl1, SbxTextInputLayout etiControl2, Integer idErrorStr) {
        CharSequence password1 = etiControl1.getEditText().getText().toString();
        CharSequence password2 = etiControl2.getEditText().getText().toString();
        // Both texts are read raw, not through getInputValue. Any error goes on the second field
        // only, and the first field's error state is left as it is.
        boolean is_valid = password1.equals(password2);
        setOrResetError(is_valid, etiControl2, idErrorStr);
    }

    public static void isCardNo(SbxTextInputLayout etiControl, Integer idErrorStr) {
        // Spaces, plain or non-breaking (the field's divider), are stripped, so a grouped number
        // like "4111 1111 1111 1111" is checked as its 16 digits.
        String cardNo = Validate.getInputValue(etiControl.getEditText()).replace(" ", "").replace(String.valueOf('\u00a0'), "");
        boolean is_valid = CardHelper.isCardNo(cardNo);
        setOrResetError(is_valid, etiControl, idErrorStr);
    }

    public static void isCVV(SbxTextInputLayout cvvControl, SbxTextInputLayout cardNoControl, Integer idErrorStr) {
        String cvv = Validate.getInputValue(cvvControl.getEditText());
        // Only non-breaking spaces (U+00A0) are removed from the card number. The CVV is passed on
        // as typed.
        String cardNo = Validate.getInputValue(cardNoControl.getEditText()).replace(String.valueOf('\u00a0'), "");
        boolean is_valid;
        try {
            // A NumberFormatException from CardHelper.isCVV counts as a failed check instead of
            // propagating.
            is_valid = CardHelper.isCVV(cvv, cardNo);
        } catch (NumberFormatException ex) {
            is_valid = false;
        }
        setOrResetError(is_valid, cvvControl, idErrorStr);
    }

    public static void isPostalCode(SbxTextInputLayout etiControl, Integer idErrorStr) {
        String regex;
        try {
            // The pattern comes from a string resource, so it follows the app's resource
            // configuration.
            regex = etiControl.getContext().getResources().getString(R.string.action_register_postal_code_regex);
            isRegex(etiControl, regex, idErrorStr);
        } catch (Exception ex) {
            // A failure in loading the resource or in matching is logged, and the field's error
            // state is left unchanged.
            LogEx.w(TAG, "isPostalCode: getResources: R.string.action_register_postal_code_regex: " + ex.getMessage());
            return;
        }
    }

    public static void isPhoneNo(SbxTextInputLayout etiControl, Integer idErrorStr) {
        String phoneNo = Validate.getInputValue(etiControl.getEditText());
        // Empty passes, so the field is optional; otherwise exactly nine digits are needed:
        // "123456789" passes, while "12345678" and "12345 6789" fail.
        boolean is_valid = phoneNo.isEmpty() || phoneNo.matches("\\d{9}");
        setOrResetError(is_valid, etiControl, idErrorStr);
    }

    public static boolean isNonSpecChar(SbxTextInputLayout etiControl, Integer idErrorStr) {
        // An alternation of single escaped punctuation characters, and find() rejects the value if
        // any one of them occurs anywhere. Hyphen, period and space are not listed, so
        // "Anne-Marie" passes while "O'Brien" fails on the apostrophe.
        String nonSpecialChar = "\\`|\\~|\\!|\\@|\\#|\\$|\\%|\\^|\\&|\\*|\\(|\\)|\\_|\\+|\\=|\\[|\\{|\\]|\\}|\\||\\\\|\\'|\\<|\\,|\\>|\\?|\\/|\\\"|\\;|\\:";
        Pattern nsc = Pattern.compile(nonSpecialChar);
        String s = Validate.getInputValue(etiControl.getEditText());
        boolean valid = !nsc.matcher(s).find();
        setOrResetError(valid, etiControl, idErrorStr);
        return valid;
    }

    public static void isRegex(SbxTextInputLayout editTextControl, String regex, Integer idErrorStr) {
        String s = Validate.getInputValue(editTextControl.getEditText());
        // String.matches needs the whole value to match the pattern, not just part of it.
        boolean is_valid = s.matches(regex);
        setOrResetError(is_valid, editTextControl, idErrorStr);
    }

    public static boolean setError(JSONObject jErrors, String fieldName, String fieldMessage
            , SbxTextInputLayout editTextControl, Integer idErrorStr) {
        String validName, validMessage;
        JSONArray jFields;
        JSONObject jField;
        try {
            // Expects a fieldErrors array whose entries carry field and message strings. An entry
            // marks the control only when both strings equal the given values.
            jFields = jErrors.getJSONArray("fieldErrors");
            for (int i = 0; i < jFields.length(); i++) {
                jField = jFields.getJSONObject(i);
                validName = jField.getString("field");
                if (!validName.equals(fieldName))
                    continue;
                validMessage = jField.getString("message");
                if (!validMessage.equals(fieldMessage))
                    continue;
                setOrResetError(false, editTextControl, idErrorStr);
                // Stops at the first matching entry and reports it as false; no match returns
                // true.
                return false;
            }
        } catch (Exception ex) {
            // A missing key or wrong type is logged and treated as no match, so the method still
            // returns true.
            LogEx.e(TAG, "setError: Error JSON object errors from API:" + ex.getMessage());
        }
        return true;
    }

    public static void setOrResetError(Boolean isValid, SbxTextInputLayout editTextControl, Integer idErrorStr) {
        try {
            Context context = editTextControl.getEditText().getContext();
            if (isValid) {
                editTextControl.resetError();
                return;
            }
            // With a null idErrorStr an invalid field is left unmarked and no toast is shown.
            if (idErrorStr != null) {
                String idStr = idErrorStr.toString();
                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                // The id is resolved through getIdentifier with its decimal string as the name;
                // the toast below reuses the same resource.
                int id = resources.getIdentifier(idStr, "string", packageName);
                editTextControl.setError(id);
                if (valid && online) {
                    Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
                    editTextControl.getEditText().requestFocus();
                }
                valid = false;
            }
        } catch (Exception ex) {
            // Any exception, for example one from a null EditText, is logged at debug level and
            // swallowed.
            LogEx.d(TAG, "setOrResetError: " + ex.getMessage());
        }
    }
}
