/*
 * Applies one of four bundled Open Sans typefaces to a view and, recursively, to every view inside
 * it. set first calls init, which fills the static name-to-asset map once. It then walks the view
 * tree and loads the asset for each text view it reaches. Valid names are "regular", "light",
 * "demi" and "demiBold".
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.HashMap;

@Deprecated
public class Font {
    /**
     * Guards init so the map is filled only on the first call.
     */
    private static Boolean inited = false;
    private static final HashMap<String, String> fontPaths = new HashMap<>();

    public static void init() {
        if (inited)
            return;

        fontPaths.put("regular", "fonts/OpenSans-Regular.ttf");
        fontPaths.put("light", "fonts/OpenSans-Light.ttf");
        fontPaths.put("demi", "fonts/OpenSans-Semibold.ttf");
        fontPaths.put("demiBold", "fonts/OpenSans-Bold.ttf");

        inited = true;
    }

    /**
     * Each matching view gets a Typeface freshly created from assets; no typeface is reused
     * between views. A failure, such as an unknown name, is logged and ends only the call where it
     * happened.
     */
    public static void set(Context context, View view, String fontName) {
        try {
            init();

            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                // Children are handled by recursive calls, each with its own catch, so one failing
                // child does not stop its siblings.
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    set(context, child, fontName);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(fontName)));
            } else if (view instanceof EditText) {
                ((EditText) view).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(fontName)));
            } else if (view instanceof Spinner) {
            } else if (view instanceof Switch) {
                ((Switch) view).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths.get(fontName)));
            }
        } catch (Exception e) {
            LogEx.w("Font", "set: " + view.toString() + ";" + fontName + ";" + e.getMessage());
        }
    }
}
