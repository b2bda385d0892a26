/*
 * A single static animator is shared, so start cancels whatever was running before it builds the
 * new one. stop can be called at any time, even when nothing is running.
 */
package com.Priverel.PartyHistoryMuseum.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Moves a view along Y over the builder's range, in pixels; one animation runs at a time.
 */
public class LineAnimator {

    private static ObjectAnimator animator;

    public static void start(View view, Builder builder) {
        stop();
        // TRANSLATION_Y offsets the view from its laid-out position, so the range is relative to
        // where layout placed it.
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, builder.from, builder.to);
        animator.setStartDelay(builder.delay);
        animator.setDuration(builder.duration);
        animator.setRepeatMode(builder.repeatMode);
        // With repeat off the animation plays once, and the repeat mode then has no effect.
        animator.setRepeatCount(builder.repeat ? ValueAnimator.INFINITE : 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public static void stop() {
        if (animator != null) {
            // cancel leaves the view at its current offset rather than jumping to the end.
            // Clearing the field makes a second stop do nothing.
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Unset fields stay zero: no delay, a zero-length run and a range of 0 to 0.
     */
    public static class Builder {
        private long delay;
        private long duration;
        private int repeatMode;
        private boolean repeat;
        private float from;
        private float to;

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        public Builder setRepeat(boolean repeat) {
            this.repeat = repeat;
            return this;
        }

        public Builder setRange(float from, float to) {
            this.from = from;
            this.to = to;
            return this;
        }
    }
}
