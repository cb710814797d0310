package com.jaldara.cee.core;

import android.widget.RadioButton;

public class TextRadioButton {

    /**
     * Checks radio2 when checked is true, otherwise radio1. It does not uncheck the other button
     * itself.
     */
    public static void setChecked(RadioButton radio1, RadioButton radio2, boolean checked) {
        if (checked)
            radio2.setChecked(true);
        else
            radio1.setChecked(true);
    }

}
