/*
 * Compound form field that inflates a text input layout with an edit text, a password toggle,
 * error icons, an optional spinner and a list of validator hint rows. Construction runs
 * prepareView to inflate and bind the children, then rewriteAttributes to copy XML attributes onto
 * the inner edit text, then init to wire listeners; init reads inputType, so it must follow
 * rewriteAttributes. Validation runs on each text change once the field has held text, and on
 * focus loss after the text is normalized by the modify mode. The error field and the two error
 * icons carry the visible error state.
 */
package com.jaldara.cee.core;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldara.cee.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class SbxTextInputLayout extends FrameLayout implements TextWatcher {
    /**
     * Modes applied on focus loss: MODIFY trims, MODIFY_LOWER trims and lower-cases,
     * MODIFY_NO_SPACE trims and drops every space.
     */
    public static final String MODIFY = "modify";
    public static final String MODIFY_LOWER = "modifyLower";
    public static final String MODIFY_NO_SPACE = "modifyNoSpace";

    protected static final String TAG = "SbxTextInputLayout";

    protected View view;
    protected TextInputLayout layout;
    protected TextInputEditText editText;
    protected SpinnerWithHint spinner;
    protected LinearLayout validatorInfoListLayout;
    protected ImageButton showImageButton;
    protected ImageView errorImageView;
    protected ImageView spinnerErrorImageView;
    /**
     * Latches true after the first non-empty text and is never reset, so validation stays on even
     * after the field is cleared.
     */
    protected boolean edited = false;

    protected String modify = MODIFY;
    /**
     * When set, takes priority over the reflective validator pair below.
     */
    protected ValidateSet.Enum validatorMethodEnum;
    protected Class validatorModelClass;
    protected String validatorMethodName;
    protected SbxTextInputLayout secondInput;

    /**
     * Stays null unless an inputType attribute was read from XML.
     */
    @Nullable
    protected Integer inputType = null;

    /**
     * The value of android:inputType="textPassword". Other password variations do not show the
     * toggle.
     */
    protected final int INPUT_TYPE_PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    /**
     * Caret position saved when the show button is pressed and put back when it is released.
     */
    protected int showHiddenCaretPosition = 0;
    /**
     * Number of validator rows added; resetError shows the list only when it is above zero.
     */
    protected int validatorInfoCount = 0;
    /**
     * Last message set through setError(String); setValidatorInfo also overwrites it.
     */
    protected String error = null;

    public SbxTextInputLayout(@NonNull Context context) {
        super(context);
        prepareView();
        init();
    }

    public SbxTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareView();
        rewriteAttributes(attrs);
        init();
    }

    public SbxTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        prepareView();
        rewriteAttributes(attrs);
        init();
    }

    protected void prepareView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout as children, so the findViewById calls
        // below search it.
        view = inflater.inflate(R.layout.sbx_text_input_layout, this);

        layout = findViewById(R.id.textInputLayout);
        editText = findViewById(R.id.editText);
        showImageButton = findViewById(R.id.showImageButton);
        errorImageView = findViewById(R.id.errorImageView);
        spinnerErrorImageView = findViewById(R.id.spinnerErrorImageView);
        validatorInfoListLayout = findViewById(R.id.validatorInfoListLayout);

        FontExtensionsKt.setFont(layout, FontName.Regular);
        FontExtensionsKt.setFont(editText, FontName.Regular);
    }

    protected void rewriteAttributes(@Nullable AttributeSet attrs) {
        // Only inputType, hint and maxLength are copied, matched by attribute name. A failure on
        // one attribute is logged and the rest still apply. A view made in code may have none.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            try {
                switch (attrs.getAttributeName(i)) {
                    case "inputType":
                        // Stored as well as applied, so init can decide whether to show the
                        // password toggle.
                        inputType = attrs
                                .getAttributeIntValue(i, 0);
                        editText.setInputType(inputType);
                        break;
                    case "hint":
                        // hint must be a string resource reference; literal text gives resource id
                        // 0, whose lookup throws and is logged, leaving no hint.
                        layout.setHint(getResources().getString(
                            attrs.getAttributeResourceValue(i, 0)));
                        break;
                    case "maxLength":
                        // Replaces any existing filters with one length cap; a value that is not
                        // an integer falls back to 50 characters.
                        editText.setFilters(
                            new InputFilter[] {
                                new InputFilter.LengthFilter(
                                    attrs.getAttributeIntValue(i, 50))
                        });
                }
            } catch (Exception e) {
                LogEx.w(TAG, "rewriteAttributes: " + attrs.getAttributeName(i) + ": " + e);
            }
        }
    }

    protected void init() {
        try {
            editText.addTextChangedListener(this);
        } catch (Exception e) {
            LogEx.w(TAG, "init: addTextChangedListener: " + e);
        }

        try {
            // Normalizing before validating lets the validator see the trimmed text; the setText
            // inside modify also fires onTextChanged, which may validate once more.
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    modify();
                    validate();
                }
            });
        } catch (Exception e) {
            LogEx.w(TAG, "init: setOnFocusChangeListener: " + e);
        }

        try {
            // Only an exact 129 (text class with password variation) enables the toggle. With no
            // inputType attribute the Integer is null, unboxing throws, and the catch logs it, so
            // this code never shows the button.
            if (inputType == INPUT_TYPE_PASSWORD) {
                showImageButton.setVisibility(View.VISIBLE);
                // Holding the button shows the plain text and releasing it masks the text again;
                // returning false lets the button handle the touch as usual.
                showImageButton.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        showHiddenCaretPosition = editText.getSelectionStart();
                        editText.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        editText.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                        editText.setSelection(showHiddenCaretPosition);
                    }
                    return false;
                });
            }
        } catch (Exception e) {
            LogEx.w(TAG, "init: inputType: " + e);
        }
    }

    /**
     * Only consulted when an enum validator is set; the reflective validator ignores it.
     */
    public void addInputToValidate(SbxTextInputLayout addInput) {
        this.secondInput = addInput;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    /**
     * Names a public static method on validatorModel that takes one Activity; validate invokes it
     * with this view's context, so the context must be an Activity.
     */
    public void setValidator(Class validatorModel, String validatorMethodName) {
        this.validatorModelClass = validatorModel;
        this.validatorMethodName = validatorMethodName;
    }

    public void settings(String modify, Class validatorModel, String validatorMethodName) {
        setModify(modify);
        setValidator(validatorModel, validatorMethodName);
    }

    /**
     * Setting an enum does not clear a reflective validator, but the enum one always runs instead
     * of it.
     */
    public void setValidator(ValidateSet.Enum validatorMethod) {
        this.validatorMethodEnum = validatorMethod;
    }

    public void settings(String modify, ValidateSet.Enum validatorMethod) {
        setModify(modify);
        setValidator(validatorMethod);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setText(String text) {
        try {
            editText.setText(text);
        } catch (Exception e) {
            LogEx.e(TAG, "setText: " + e);
        }
    }

    /**
     * Returns null when reading the edit text throws.
     */
    public Editable getText() {
        Editable result = null;
        try {
            result = editText.getText();
        } catch (Exception e) {
            LogEx.e(TAG, "getText: " + e);
        }
        return result;
    }

    /**
     * Switches the field to spinner mode: the edit text is hidden but keeps its place in the
     * layout and mirrors the selected item, so getText and validation work from the spinner's
     * choice. On any failure spinner is reset to null and the field stays in text mode for the
     * error methods.
     */
    public void setSpinner() {
        try {
            spinner = findViewById(R.id.spinner);
            FontExtensionsKt.setFont(spinner, FontName.Regular);

            view.findViewById(R.id.spinnerArrowImageView).setVisibility(View.VISIBLE);
            spinner.setVisibility(View.VISIBLE);
            editText.setVisibility(View.INVISIBLE);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    editText.setText(spinner.getSelectedItem().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    editText.setText(null);
                }
            });

            // If the edit text had focus, clearFocus fires the focus listener, so its text is
            // normalized and validated before the list opens.
            editText.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    editText.clearFocus();
                    spinner.performClick();
                }
                return false;
            });
        } catch (Exception e) {
            LogEx.e(TAG, "setSpinner: " + e);
            spinner = null;
        }
    }

    public void setSpinner(ArrayList<String> spinnerArray) {
        try {
            setSpinner();

            // If setSpinner failed, spinner is null here and the exception is logged with no
            // adapter set.
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, spinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setAdapter(spinnerArrayAdapter);
        } catch (Exception e) {
            LogEx.e(TAG, "setSpinner (ArrayList): " + e);
        }
    }

    /**
     * Fills the spinner with the numbers from through to as strings; for example 1 and 3 give "1",
     * "2", "3", and from greater than to gives an empty list. setSpinner must have run first, or
     * spinner is null and the error is logged.
     */
    public void setSpinnerAdapter(int from, int to) {
        try {
            ArrayList<String> array = new ArrayList<>();
            for (int i = from; i < to + 1; i++) {
                array.add(String.valueOf(i));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, array);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setAdapter(adapter);
        } catch (Exception e) {
            LogEx.e(TAG, "setSpinnerAdapter (from - to): " + e);
        }
    }

    public SpinnerWithHint getSpinner() {
        return spinner;
    }

    /**
     * value is the item position, not the item text; null or negative leaves the selection
     * unchanged. The text is copied right away rather than waiting for the selection listener.
     */
    public void setSpinnerValue(Integer value) {
        if (value == null || value < 0) {
            return;
        }

        SpinnerWithHint spinner = getSpinner();
        spinner.setSelection(value);

        updateValueFromSpinner();
    }

    public void updateValueFromSpinner() {
        SpinnerWithHint spinner = getSpinner();
        setText(spinner.getSelectedItem().toString());
    }

    public void hideSpinner() {
        if (spinner != null) {
            spinner.clearFocus();
        }
    }

    /**
     * Shows only the icon for the active mode; neither the message nor the error field changes.
     */
    public void setError() {
        if (spinner != null) {
            spinnerErrorImageView.setVisibility(View.VISIBLE);
        } else {
            errorImageView.setVisibility(View.VISIBLE);
        }
    }

    public void setError(int id) {
        try {
            setError(getResources().getString(id));
        } catch (Exception e) {
            LogEx.e(TAG, "setError: " + id);
        }
    }

    /**
     * null clears the message and removes the icon with GONE; any other string shows both. The
     * spinner icon is used in spinner mode.
     */
    public void setError(@Nullable String error) {
        this.error = error;
        layout.setError(error);

        if (spinner != null) {
            spinnerErrorImageView.setVisibility((error == null) ? View.GONE : View.VISIBLE);
        } else {
            errorImageView.setVisibility((error == null) ? View.GONE : View.VISIBLE);
        }
    }

    public void resetError() {
        if (validatorInfoCount > 0) {
            validatorInfoListLayout.setVisibility(VISIBLE);
        }

        setError(null);
    }

    /**
     * INVISIBLE keeps the icons' space in the layout, unlike the GONE used when an error is
     * cleared.
     */
    public void silentError() {
        spinnerErrorImageView.setVisibility(View.INVISIBLE);
        errorImageView.setVisibility(View.INVISIBLE);
    }

    public String getError() {
        return error;
    }

    public void disableContextMenu() {
        editText.setCustomSelectionActionModeCallback(new EditTextNoContextHelper());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes before any non-empty text do not validate; after the first non-empty text every
        // change does.
        if (!edited && !s.toString().isEmpty()) edited = true;

        if (edited) validate();
    }

    /**
     * Runs from onTextChanged and from focus loss.
     */
    public void validate() {
        try {
            // The enum validator wins and gets secondInput when it is set. Otherwise the reflective
            // method runs. Errors from either are logged.
            if (validatorMethodEnum != null) {
                if (secondInput != null)
                    ValidateSet.doValidate(validatorMethodEnum, this, secondInput);
                else
                    ValidateSet.doValidate(validatorMethodEnum, this);
                return;
            }

            if (validatorModelClass != null && validatorMethodName != null) {
                // The method must be public, static and take one Activity; invoke passes null as
                // the target, and any mismatch throws and is logged.
                Method method = validatorModelClass.getMethod(validatorMethodName, Activity.class);
                method.invoke(null, getContext());
            }
        } catch (Exception e) {
            LogEx.e(TAG, "validate: getMethod: " + validatorMethodEnum + " / " + validatorModelClass + "." + validatorMethodName + ": " + e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void addValidatorInfo(int imageID, int resourceID) {
        Context context = getContext();
        try {
            LayoutInflater li = LayoutInflater.from(context);

            View itemView = li.inflate(R.layout.sbx_text_input_validator_info_layout, null);
            validatorInfoListLayout.addView(itemView);

            View imageView = itemView.findViewById(R.id.imageView);
            // The row's image takes imageID as its view id, which setValidatorInfo later uses to
            // find it, so ids should be unique within this layout.
            imageView.setId(imageID);

            TextView textView = itemView.findViewById(R.id.textView);
            FontExtensionsKt.setFont(textView, FontName.Regular);
            textView.setText(getResources().getString(resourceID));

            // Counted only once the row was fully built.
            validatorInfoCount++;
        } catch (Exception e) {
            LogEx.e(TAG, "addValidatorInfo: " + imageID + " / " + resourceID + " / " + e);
        }
    }

    public void setValidatorInfo(int imageID, boolean isValid) {
        try {
            if (isValid) {
                // imageID must be one given to addValidatorInfo; an unknown id yields null and the
                // exception is logged.
                ImageView imageView = findViewById(imageID);
                imageView.setImageResource(R.drawable.ic_valid_ok);

                error = "true";
            } else {
                ImageView imageView = findViewById(imageID);
                imageView.setImageResource(R.drawable.ic_valid_error);

                error = null;
                setError();
            }
        } catch (Exception e) {
            LogEx.e(TAG, "setValidatorInfo: " + imageID + " / " + isValid + " / " + e);
        }
    }

    protected void modify() {
        try {
            // A null mode or empty text leaves the field alone; an unrecognized mode string
            // matches no case and also does nothing.
            if (modify == null || editText.getText().length() == 0) return;

            Editable s = editText.getText();

            // For "  Ab C ": MODIFY gives "Ab C", MODIFY_LOWER gives "ab c", MODIFY_NO_SPACE gives
            // "AbC".
            switch (modify) {
                case MODIFY:
                    modify(s);
                    break;
                case MODIFY_LOWER:
                    modifyLower(s);
                    break;
                case MODIFY_NO_SPACE:
                    modifyNoSpace(s);
                    break;
            }
        } catch (Exception e) {
            LogEx.e(TAG, "modify: " + modify + ": " + e);
        }
    }

    protected void modify(Editable s) {
        editText.setText(s.toString().trim());
    }

    protected void modifyLower(Editable s) {
        // toLowerCase uses the default locale.
        editText.setText(s.toString().trim().toLowerCase());
    }

    protected void modifyNoSpace(Editable s) {
        // Only the space character is removed; tabs and other whitespace inside the text stay.
        editText.setText(s.toString().trim().replace(" ", ""));
    }
}
