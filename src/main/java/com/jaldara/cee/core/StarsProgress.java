/*
 * A Drawable that draws a ring arc proportional to starsCount out of starsCountMax, clockwise from
 * the top, either at once or growing one degree per frame. The constructor turns the counts into a
 * target angle. start schedules run, and each run adds a degree, invalidates and schedules the
 * next frame until the target is passed. It also acts as its own Drawable.Callback and passes
 * invalidations on to its host.
 */
package com.jaldara.cee.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

@SuppressWarnings({"unused", "rawtypes"})
public class StarsProgress extends Drawable implements Drawable.Callback, Runnable {

    protected final Paint paint;
    protected final RectF circle;

    protected final int starsCount;
    protected final int starsCountMax;

    protected int angle;
    protected int angleMax;
    protected boolean running;

    protected final int boundsStart;
    protected final int boundsEnd;
    // Size and margin are in dp, and the constructor scales them by display density into fixed
    // pixel bounds: at density 2 the square runs from 4 to 84.
    protected final int size = 44;
    protected final int margin = 2;

    protected final int angleStep = 1;
    // Delay in ms between frames; at one degree a step, a full ring takes 360 scheduled frames.
    protected final int frameDuration = 1;

    public StarsProgress(Context context, int starsCount, int starsCountMax, int color, boolean animate) {
        running = false;
        this.starsCount = starsCount;
        this.starsCountMax = starsCountMax;
        convertStarsToAngle();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke of 7 px, not scaled by density.
        paint.setStrokeWidth(28 / 4f);
        circle = new RectF();
        float scale = context.getResources().getDisplayMetrics().density;
        boundsStart = (int)(margin * scale);
        boundsEnd = (int)((size - margin) * scale);
        if (!animate)
            angle = angleMax;
    }

    private void convertStarsToAngle() {
        angle = 0;
        // Integer math with the multiplication first: 3 of 5 gives 360*3/5 = 216 degrees, and 1 of
        // 3 gives 120. starsCountMax must not be 0, as the integer division would throw.
        angleMax = 360 * starsCount / starsCountMax;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Bounds are reset on every draw to the fixed density-based square, whatever bounds the
        // host set.
        setBounds(boundsStart, boundsStart, boundsEnd, boundsEnd);
        final Rect bounds = getBounds();
        circle.set(bounds);
        // Nothing is drawn for a target of 0. The arc starts at -90 degrees, the top, and sweeps
        // clockwise by angle.
        if (angleMax > 0)
            canvas.drawArc(circle, -90f, angle, false, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        // The invalidation is passed to the host as coming from this drawable.
        final Callback callback = getCallback();
        if (callback != null)
            callback.invalidateDrawable(this);
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long when) {
        // Scheduling requests become an immediate invalidation; the runnable and time are not
        // used.
        invalidateDrawable(drawable);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {
        super.unscheduleSelf(runnable);
    }

    public void start() {
        if (!running) {
            running = true;
            nextFrame();
        }
    }

    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public void run() {
        angle += angleStep;
        // With angleMax 216, the frame at 216 is drawn, and the run that reaches 217 stops without
        // invalidating, so 216 stays on screen.
        if (angle <= angleMax) {
            invalidateSelf();
            nextFrame();
        } else {
            stop();
        }
    }

    public void nextFrame() {
        // Any pending frame is removed before a new one is scheduled, so repeated calls queue at
        // most one run.
        unscheduleSelf(this);
        scheduleSelf(this, SystemClock.uptimeMillis() + frameDuration);
    }

}
