/*
 * Maps a field kind from Enum to a chain of checks on SbxTextInputLayout fields, or on a
 * RadioButton with its error TextView. Each doValidate overload switches on the kind and handles
 * only some of them. Kinds an overload does not list do nothing, and BIRTH_DATE and CITY are
 * handled by none. Within a chain, each later check runs only when the earlier one passed, so a
 * field reports just its first failing rule. The results go into the pass state kept by Validate
 * and SbxValidate.
 */
package com.jaldara.cee.core;

import android.widget.RadioButton;
import android.widget.TextView;

import com.jaldara.cee.R;

public class ValidateSet {
    private static final int NAME_MIN_LEN = 3;
    private static final int EMAIL_MAX_LEN = 50;
    private static final int STREET_MIN_LEN = 2;

    /**
     * The "FROM" variants swap the argument order. For CARD_NO_AND_CVV_FROM_CVV, objFirst is the
     * CVV field, and for BIRTH_DATE_FROM_DAY, it is the day field. For
     * PASSWORD_AND_REPEAT_FROM_REPEAT, objFirst is taken as the repeat field.
     */
    public static void doValidate(Enum type, SbxTextInputLayout objFirst, SbxTextInputLayout objSecond) {
        switch (type) {
            case PASSWORD_AND_REPEAT:
                validatePasswordAndRepeat(objFirst, objSecond);
                break;
            case PASSWORD_AND_REPEAT_FROM_REPEAT:
                validatePasswordAndRepeatFromRepeat(objFirst, objSecond);
                break;
            case CARD_NO_AND_CVV:
                validateCardNoAndCVV(objFirst, objSecond);
                break;
            case CARD_NO_AND_CVV_FROM_CVV:
                validateCardNoAndCVV(objSecond, objFirst);
                break;
            case BIRTH_DATE_FROM_MONTH:
                validateBirthDate(objFirst, objSecond);
                break;
            case BIRTH_DATE_FROM_DAY:
                validateBirthDate(objSecond, objFirst);
                break;
        }
    }

    /**
     * A null value means no card type was chosen. Boolean.FALSE still counts as chosen.
     */
    public static void doValidate(Enum type, RadioButton rbInput, TextView tvError, Boolean value) {
        switch (type) {
            case CARD_TYPE:
                validateCardType(rbInput, tvError, value);
                break;
        }
    }

    /**
     * The int value is used only by AGREEMENT, as the count of agreements given.
     */
    public static void doValidate(Enum type, RadioButton rbInput, TextView tvError, int value) {
        switch (type) {
            case TERMS_AND_CONDITIONS:
                validateTermsAndConditions(rbInput, tvError);
                break;
            case AGREEMENT:
                validateAgreement(rbInput, tvError, value);
                break;
        }
    }

    public static void doValidate(Enum type, SbxTextInputLayout input) {
        switch (type) {
            case LOGIN:
                validateLogin(input);
                break;
            case EMAIL:
                validateEmail(input);
                break;
            case PASSWORD:
                validatePassword(input);
                break;
            case PASSWORD_EX:
                validatePasswordEx(input);
                break;
            case GENDER:
                validateGender(input);
                break;
            case FIRST_NAME:
                validateFirstName(input);
                break;
            case LAST_NAME:
                validateLastName(input);
                break;
            case STREET:
                validateStreet(input);
                break;
            case STREET_NO:
                validateStreetNo(input);
                break;
            case POSTAL_CODE:
                validatePostalCode(input);
                break;
            case PHONE_NO:
                validatePhoneNo(input);
                break;
        }
    }

    public static void validateLogin(SbxTextInputLayout objEmail) {
        SbxValidate.isRequired(objEmail, R.string.validate_required);
    }

    /**
     * The checks run in order: required, then at most 50 characters, then the email format.
     */
    public static void validateEmail(SbxTextInputLayout objEmail) {
        if (SbxValidate.isRequired(objEmail, R.string.validate_required)) {
            if (SbxValidate.maxLength(objEmail, R.string.validate_max_length_email, EMAIL_MAX_LEN)) {
                SbxValidate.isEmail(objEmail, R.string.validate_email);
            }
        }
    }

    public static void validatePassword(SbxTextInputLayout objPassword) {
        if (SbxValidate.isRequired(objPassword, R.string.validate_required)) {
            SbxValidate.isPassword(objPassword, R.string.validate_password_incorrect);
        }
    }

    /**
     * Sets three indicators without an error message. Indicator 0 is for more than 7 characters, 1
     * is for mixed case, and 2 is for digits and non-digits together. The more-than-4 minimum rule
     * is not used here.
     */
    public static void validatePasswordEx(SbxTextInputLayout objPassword) {
        final String value = objPassword.getText().toString();

        objPassword.resetError();
        objPassword.setValidatorInfo(0, Validate.checkPasswordGoodLength(value));
        objPassword.setValidatorInfo(1, Validate.checkPasswordLowerUpperCase(value));
        objPassword.setValidatorInfo(2, Validate.checkPasswordDigitsAndNonDigits(value));
    }

    public static void validatePasswordAndRepeat(SbxTextInputLayout objPassword, SbxTextInputLayout objRepeat) {
        ValidateSet.validatePasswordEx(objPassword);
        // The argument order is swapped because the repeat-side method takes the repeat field
        // first.
        ValidateSet.validatePasswordAndRepeatFromRepeat(objRepeat, objPassword);
    }

    public static void validatePasswordAndRepeatFromRepeat(SbxTextInputLayout objRepeat, SbxTextInputLayout objPassword) {
        if (SbxValidate.isRequired(objRepeat, R.string.validate_required)) {
            SbxValidate.comparePassword(objPassword, objRepeat, R.string.validate_password_compare);
        }
    }

    public static void validateCardType(RadioButton rbInput, TextView tvError, Boolean isValid) {
        Validate.setOrResetError(isValid != null, rbInput, tvError, R.string.validate_required);
    }

    /**
     * The card number and the CVV are checked independently, so both fields can show errors at
     * once. The CVV check also receives the card number field.
     */
    public static void validateCardNoAndCVV(SbxTextInputLayout objNo, SbxTextInputLayout objCVV) {
        if (SbxValidate.isRequired(objNo, R.string.validate_required)) {
            SbxValidate.isCardNo(objNo, R.string.validate_required);
        }

        if (SbxValidate.isRequired(objCVV, R.string.validate_required)) {
            SbxValidate.isCVV(objCVV, objNo, R.string.validate_cvv);
        }
    }

    /**
     * Both fields are marked when empty, but the single shared required message is attached to the
     * month field only.
     */
    public static void validateBirthDate(SbxTextInputLayout objMonth, SbxTextInputLayout objDay) {
        boolean isValid = true;

        objMonth.resetError();
        if (objMonth.getText().length() == 0) {
            objMonth.setError();
            isValid = false;
        }

        objDay.resetError();
        if (objDay.getText().length() == 0) {
            objDay.setError();
            isValid = false;
        }

        SbxValidate.setOrResetError(isValid, objMonth, R.string.validate_required);

        // When the month has text, silentError is called on it after the shared message is set,
        // whatever the day field holds.
        if (objMonth.getText().length() != 0) {
            objMonth.silentError();
        }
    }

    public static void validateGender(SbxTextInputLayout objGender) {
        SbxValidate.isRequired(objGender, R.string.validate_required);
    }

    /**
     * The checks run in order: required, no special characters, then a minimum length of 3. The
     * last name uses the same chain.
     */
    public static void validateFirstName(SbxTextInputLayout objFirstName) {
        if (SbxValidate.isRequired(objFirstName, R.string.validate_required)) {
            if (SbxValidate.isNonSpecChar(objFirstName, R.string.validate_is_non_spec_char)) {
                SbxValidate.invalidLength(objFirstName, R.string.validate_length_min, NAME_MIN_LEN);
            }
        }
    }

    public static void validateLastName(SbxTextInputLayout objLastName) {
        if (SbxValidate.isRequired(objLastName, R.string.validate_required)) {
            if (SbxValidate.isNonSpecChar(objLastName, R.string.validate_is_non_spec_char)) {
                SbxValidate.invalidLength(objLastName, R.string.validate_length_min, NAME_MIN_LEN);
            }
        }
    }

    public static void validateStreet(SbxTextInputLayout objStreet) {
        if (SbxValidate.isRequired(objStreet, R.string.validate_required)) {
            SbxValidate.invalidLength(objStreet, R.string.validate_length_min, STREET_MIN_LEN);
        }
    }

    public static void validateStreetNo(SbxTextInputLayout objStreetNo) {
        SbxValidate.isRequired(objStreetNo, R.string.validate_required);
    }

    public static void validatePostalCode(SbxTextInputLayout objPostalCode) {
        if (SbxValidate.isRequired(objPostalCode, R.string.validate_required)) {
            SbxValidate.isPostalCode(objPostalCode, R.string.validate_postal_code);
        }
    }

    /**
     * This is not guarded by a required check, unlike the other fields.
     */
    public static void validatePhoneNo(SbxTextInputLayout objPhoneNo) {
        SbxValidate.isPhoneNo(objPhoneNo, R.string.validate_phone_no);
    }

    public static void validateTermsAndConditions(RadioButton rbInput, TextView tvError) {
        Validate.isRequired(rbInput, tvError, R.string.validate_required);
    }

    /**
     * With no agreements, isRequired fails only when the radio button is unchecked, and it shows
     * the email-switch message. Otherwise, any error is cleared.
     */
    public static void validateAgreement(RadioButton rbInput, TextView tvError, int agreementsCount) {
        if (agreementsCount < 1) {
            Validate.isRequired(rbInput, tvError, R.string.validate_email_switch);
        } else {
            Validate.resetError(rbInput, tvError);
        }
    }

    public enum Enum {
        LOGIN,
        EMAIL,
        PASSWORD,
        PASSWORD_EX,
        PASSWORD_AND_REPEAT,
        PASSWORD_AND_REPEAT_FROM_REPEAT,
        CARD_TYPE,
        CARD_NO_AND_CVV,
        CARD_NO_AND_CVV_FROM_CVV,
        BIRTH_DATE,
        BIRTH_DATE_FROM_MONTH,
        BIRTH_DATE_FROM_DAY,
        GENDER,
        FIRST_NAME,
        LAST_NAME,
        STREET,
        STREET_NO,
        POSTAL_CODE,
        CITY,
        PHONE_NO,

        TERMS_AND_CONDITIONS,
        AGREEMENT
    }
}
