/*
 * An AppCompatImageView that, on every draw, clips the canvas to a rounded rectangle and then lets
 * the parent draw the image inside that clip.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class MessageImageView extends androidx.appcompat.widget.AppCompatImageView {
    final Path clipPath = new Path();
    final RectF rect = new RectF();

    protected final int RADIUS = 10;

    public MessageImageView(Context context) {
        super(context);
    }

    public MessageImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The rectangle starts 2 px down and ends RADIUS px below the view, so the bottom arcs
        // fall outside it; for a 100x50 view it is (0,2,100,60), which gives rounded top corners
        // and square bottom ones.
        rect.set(0, 2f, getWidth(), getHeight() + RADIUS);
        clipPath.addRoundRect(rect, RADIUS, RADIUS, Path.Direction.CW);
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
