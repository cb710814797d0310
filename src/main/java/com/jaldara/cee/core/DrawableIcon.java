/*
 * Turns drawable resources into map marker descriptors and caches them in a static SparseArray
 * keyed by resource id. The Context overload renders the drawable and fills the cache; the id-only
 * overload only reads it. The id-only overload therefore returns null for an id not yet loaded
 * through the first one.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class DrawableIcon {
    private final static SparseArray<BitmapDescriptor> iconCache = new SparseArray<>();

    /**
     * On a cache miss the drawable is rendered at its intrinsic size onto an ARGB_8888 bitmap. A
     * null drawable or any exception returns null and stores nothing, so a later call tries again.
     */
    public static BitmapDescriptor getIcon(Context context, int id) {
        BitmapDescriptor bitmapDescriptor;
        try {
            bitmapDescriptor = iconCache.get(id);
            if (bitmapDescriptor == null) {
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), id, null);
                if (drawable != null) {
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // A drawable's bounds start empty, so this line is needed for anything to be
                    // drawn onto the bitmap.
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    drawable.draw(canvas);
                    // The descriptor keeps the bitmap for the markers drawn later, so it is not
                    // recycled.
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                    iconCache.put(id, bitmapDescriptor);
                }
            }
        } catch (Exception e) {
            bitmapDescriptor = null;
            LogEx.w("DrawableIcon", "getIcon: " + e);
        }
        return bitmapDescriptor;
    }

    public static BitmapDescriptor getIcon(int id) {
        return iconCache.get(id);
    }
}
