/*
 * Static helpers that check form views and show or clear a matching error TextView. A pass starts
 * with init, which sets the shared valid flag and the online flag. Each check reads the view
 * through getInputValue and reports through setOrResetError. setOrResetError clears valid on the
 * first failure, and getResult then reports the outcome of the whole pass. The class also holds
 * password-strength checks that are counted by getPasswordRating.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Validation of UI components.
 */
public class Validate {
    protected static final String TAG                  = "Validate";
    protected static final String SPEC_CHAR            = "\\`|\\~|\\!|\\@|\\#|\\$|\\%|\\^|\\&|\\*|\\(|\\)|\\_|\\+|\\=|\\[|\\{|\\]|\\}|\\||\\\\|\\'|\\<|\\,|\\>|\\?|\\/|\\\"|\\;|\\:";

    public static final String REQUIRED = "NotEmpty";
    public static final String PATTERN  = "Pattern";
    public static final String SIZE     = "Size";

    public static final String TRUE     = "true";
    public static final String FALSE    = "false";

    public static final String      REGISTERED          = "SbxUser.emailAlreadyInUse";
    public static final String      EMAIL               = "Email";
    public static final String      PASSWORD            = "IncorrectPassword";
    public static final String      PASSWORD_HISTORICAL = "SbxUser.NewPasswordSameAsHistorical";
    public static final String      BAD_CREDENTIALS     = "BadCredentials";
    public static final String      TERMS               = "SbxUser.termAndConditions";
    public static final String      CARDNO              = "Sbx.register.invalidCardNumberOrCSC";

    /**
     * Shared by every check until the next init. The first failing setOrResetError sets valid to
     * false, and it stays false for the rest of the pass.
     */
    protected static boolean        valid;
    /**
     * A toast is shown and focus is moved only when this is true.
     */
    protected static boolean        online;

    public static void init(boolean connected) {
        LogEx.d(TAG, "init: " + connected);
        valid  = true;
        online = connected;
    }

    public static boolean getResult() {
        return valid;
    }

    public static boolean isRequired(View input, View error, Integer strResId) {
        boolean res = !getInputValue(input).isEmpty();

        setOrResetError(res, input, error, strResId);

        return res;
    }

    /**
     * Integer.parseInt accepts only whole numbers in int range. So "12" passes, while "12.5", ""
     * and values above Integer.MAX_VALUE fail.
     */
    public static boolean isAmountDecimal(View input, View error, Integer strResId) {
        String value = getInputValue(input);
        boolean res;

        try {
            Integer.parseInt(value);
            res = true;
        } catch (NumberFormatException e) {
            res = false;
        }

        setOrResetError(res, input, error, strResId);

        return res;
    }

    /**
     * The parseInt here is not guarded, so non-numeric input throws. Run isAmountDecimal first.
     * Example with min 10 and max 100: 5 keeps the min message, 150 switches to the max message,
     * and 50 clears the error.
     */
    public static void isAmountLimit(View input, Integer min, Integer max, View error, Integer minResId, Integer maxResId) {
        int value = Integer.parseInt(getInputValue(input));
        Boolean res = false;

        // Below the minimum the minimum error message is kept
        if (value >= min) {
            if (value > max) {
                minResId = maxResId;
            } else {
                minResId = null;
                res = true;
            }
        }

        setOrResetError(res, input, error, minResId);
    }
    
    /**
     * A Spinner's selected id is shifted by one, so id 0 gives "1", and an id below 0 gives "". A
     * checked RadioButton gives "1". Any other view, or an unchecked button, gives "", which
     * isRequired treats as missing.
     */
    public static String getInputValue(View input) {
        String value = "";

        if (input instanceof EditText) {
            value = ((EditText) input).getText().toString();
        } else if (input instanceof Spinner) {
            long id = ((Spinner) input).getSelectedItemId();

            if (id > -1L) {
                value = String.valueOf(id + 1);
            }
        } else if (input instanceof RadioButton) {
            if (((RadioButton) input).isChecked()) {
                value = "1";
            }
        }

        return value;
    }

    /**
     * On failure, the message is only shown when strResId is not null. The error view is cast to
     * TextView, and any exception from that or from the lookup is logged and swallowed.
     */
    public static void setOrResetError(Boolean success, View input, View error, Integer strResId) {
        try {
            Context context = input.getContext();

                if (success) {
                    ((TextView) error).setText("");
                    error.setVisibility(View.GONE);
                } else if (strResId != null) {
                    int strResIdError = context.getResources().getIdentifier(strResId.toString(), "string", context.getPackageName());

                    ((TextView) error).setText(strResIdError);
                    error.setVisibility(View.VISIBLE);

                    // Only the first failure since init shows a toast and takes focus, because
                    // valid is cleared right after.
                    if (valid && online) {
                        Toast.makeText(context, strResIdError, Toast.LENGTH_SHORT).show();
                        input.requestFocus();
                    }

                    valid = false;
                }
        } catch (Exception e) {
            LogEx.d(TAG, "setOrResetError: "+ e.getMessage());
        }
    }

    /**
     * Hides the error text and then applies a style, found by name, to the input's text or to the
     * hint of a SpinnerWithHint.
     */
    public static void resetError(View input, View error) {
        Context context = input.getContext();
        int id = context.getResources().getIdentifier("", "style", context.getPackageName());

        ((TextView) error).setText("");
        error.setVisibility(View.GONE);

        if (input instanceof EditText) {
            ((EditText) input).setTextAppearance(id);
        } else if (input instanceof SpinnerWithHint) {
            ((SpinnerWithHint) input).hintTextView.setTextAppearance(id);
        }
    }

    /**
     * The first entry of the "fieldErrors" array whose field equals key and whose message equals
     * value marks the input as failed. A missing array or a malformed entry is only logged.
     */
    public static void setError(JSONObject errors, String key, String value, View input, View error, Integer strResId) {
        try {
            JSONArray array = errors.getJSONArray("fieldErrors");

            for (int x = 0; x < array.length(); ++x) {
                JSONObject fieldError = array.getJSONObject(x);

                if (fieldError.getString("field").equals(key) && fieldError.getString("message").equals(value)) {
                    setOrResetError(false, input, error, strResId);
                    return;
                }
            }
        } catch (Exception e) {
            LogEx.e(TAG, "setError: Error JSON object errors from API:" + e.getMessage());
        }
    }

    /**
     * Each passed rule adds one, for a range of 0 to 4. Example: "Abcdef12" passes all four rules
     * and gives 4; "abc" passes none and gives 0.
     */
    public static int getPasswordRating(String value) {
        int count = 0;

        if (checkPasswordMinimumLength(value)) {
            ++count;
        }

        if (checkPasswordLowerUpperCase(value)) {
            ++count;
        }

        if (checkPasswordGoodLength(value)) {
            ++count;
        }

        if (checkPasswordDigitsAndNonDigits(value)) {
            ++count;
        }

        return count;
    }

    public static boolean checkPasswordMinimumLength(String value) {
        return value.length() > 4;
    }

    public static boolean checkPasswordGoodLength(String value) {
        return value.length() > 7;
    }

    /**
     * True only when the text changes under both lower- and upper-casing. So "aB" passes, while
     * "abc1" and "123" fail.
     */
    public static boolean checkPasswordLowerUpperCase(String value) {
        return !(value.toLowerCase().equals(value) || value.toUpperCase().equals(value));
    }

    public static boolean checkPasswordDigitsAndNonDigits(String value) {
        int digitsCount = getDigitsCount(value);

        // This needs at least one digit and at least one non-digit. "1234" fails and "a1" passes.
        return digitsCount > 0 && digitsCount != value.length();
    }

    protected static int getDigitsCount(String value) {
        int count = 0;

        if (value != null && !value.isEmpty()) {
            for (int x = 0, y = value.length(); x < y; ++x) {
                if (Character.isDigit(value.charAt(x))) {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Trims the text of an EditText in place. Other views are left unchanged.
     */
    public static void modify(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setText(((EditText) view).getText().toString().trim());
        }
    }

    /**
     * Maps the literal text "null" to "". The argument itself must not be null.
     */
    public static String modifyNull(String text) {
        return text.equals("null") ? "" : text;
    }
}
