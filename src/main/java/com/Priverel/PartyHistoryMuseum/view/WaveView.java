/*
 * A self-reposting runnable appends one start time per circle while running. onDraw turns each
 * time's age into a radius and a fade, and drops circles once they are a full duration old.
 * Redraws keep coming only while circles remain, so stop lets the drawn ones finish while
 * stopImmediately clears them.
 */
package com.Priverel.PartyHistoryMuseum.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles that spread from the centre and fade out over duration ms, a new one every quarter of it.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Uptime millis of each live circle, oldest first.
     */
    private final List<Long> circleStartTimes = new ArrayList<>();
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            circleStartTimes.add(SystemClock.uptimeMillis());
            invalidate();
            // At the default 2000 ms this posts every 500 ms, so about four circles are visible at
            // once; each post reads duration as it is at that moment.
            postDelayed(this, duration / 4);
        }
    };

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // The first circle starts at once, not after a quarter of the duration.
            createCircle.run();
        }
    }

    /** No new circles; those drawn finish spreading. */
    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    public void stopImmediately() {
        stop();
        circleStartTimes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The base alpha is saved so each circle fades from it and the paint gets it back after
        // the loop.
        int alpha = paint.getAlpha();
        Iterator<Long> it = circleStartTimes.iterator();
        while (it.hasNext()) {
            float fraction = (now - it.next()) / (float) duration;
            // A circle that is a full duration old is dropped rather than drawn.
            if (fraction >= 1) {
                it.remove();
                continue;
            }
            float spread = interpolator.getInterpolation(fraction);
            // Alpha falls as the circle spreads: base 255 at spread 0.5 draws at 127.
            paint.setAlpha((int) (alpha * (1 - spread)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * spread, paint);
        }
        paint.setAlpha(alpha);
        if (!circleStartTimes.isEmpty()) {
            // Asks for the next frame while any circle is alive; once the list empties, drawing
            // stops until a new circle invalidates.
            postInvalidateOnAnimation();
        }
    }
}
