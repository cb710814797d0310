package com.jaldara.cee.core;

import android.widget.RadioButton;

public class TextRadioButton {

    /**
     * Checks onButton when checked is true, otherwise offButton. It does not uncheck the other button
     * itself.
     */
    public static void setChecked(RadioButton offButton, RadioButton onButton, boolean checked) {
        if (checked)
            onButton.setChecked(true);
        else
            offButton.setChecked(true);
    }

}
