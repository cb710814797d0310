package com.jaldara.cee.core;

import android.view.MotionEvent;
import android.view.View;

import com.jaldara.cee.R;

public class HelperActivity {
    protected static final String TAG = "HelperActivity";

    /**
     * Hides the divider while a press is held and shows it again on release or cancel. Returning
     * false leaves the event to the view's own click handling.
     */
    public static final View.OnTouchListener buttonBottomFocusListener = (view, motionEvent) -> {
        try {
            // If the layout has no buttonBottomDivider, the null is caught and logged.
            View buttonBottomDivider = view.getRootView().findViewById(R.id.buttonBottomDivider);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                buttonBottomDivider.setVisibility(View.VISIBLE);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                buttonBottomDivider.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            LogEx.w(TAG, "onTouch (buttonBottomDivider): " + e);
        }
        return false;
    };
}
