/*
 * A text view that shortens a sentence at word boundaries. setText(value, maxLength) splits the
 * value on single spaces and appends whole words while they fit. At the first word that would
 * overflow, it adds "..." and stops. setTextAndVisible hides the view for null or empty input and
 * otherwise shortens and shows it.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An extension of TextView which enables text cutting for the certain part
 * of sentence.
 */
public class TextViewShortcut extends AppCompatTextView {
    protected final String DIVIDER = " ";
    protected final String POSTFIX = "...";

    public TextViewShortcut(Context context) {
        super(context);
    }

    public TextViewShortcut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewShortcut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setText(String value, int maxLength) {
        String[] source = value.split(DIVIDER);
        StringBuilder text = new StringBuilder();

        for (int x = 0, y = source.length; x < y; ++x) {
            // The divider is counted even before the first word, and the "..." is not counted.
            // Example with "ab cd ef" and maxLength 5: 0+1+2 fits, giving "ab"; 2+1+2=5 fits,
            // giving "ab cd"; 5+1+2=8 overflows, giving "ab cd...".
            if (text.length() + DIVIDER.length() + source[x].length() > maxLength) {
                text.append(POSTFIX);
                break;
            }

            text.append(x > 0 ? DIVIDER : "")
                .append(source[x]);
        }

        super.setText(text.toString());
    }

    public void setTextAndVisible(String value, int maxLength) {
        if (value == null || value.isEmpty()) {
            setVisibility(GONE);
        } else {
            setText(value, maxLength);
            setVisibility(VISIBLE);
        }
    }
}
