/*
 * An AppCompatImageView that adds one operation, setGrayScale, which removes color from whatever
 * it displays; the constructors pass straight through to the parent.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends androidx.appcompat.widget.AppCompatImageView {
	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setGrayScale() {
		// Saturation 0 maps each pixel to its luminance, so the image draws in grays; the filter
		// replaces any color filter set before.
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		setColorFilter(filter);
	}
}
