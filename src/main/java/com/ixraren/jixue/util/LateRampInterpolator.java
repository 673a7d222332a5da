/*
 * Returns 0 while progress is below 0.30232558, otherwise a straight line through (0.60465115, 0)
 * that reaches 1 when progress is 1.
 */
package com.ixraren.jixue.util;

import android.view.animation.Interpolator;

class LateRampInterpolator implements Interpolator {
    final ScreenshotAnimator owner;

    LateRampInterpolator(ScreenshotAnimator animator) {
        this.owner = animator;
    }

    public float getInterpolation(float f) {
        return f < 0.30232558f
                ? 0.0f : (f - 0.60465115f)
                / 0.39534885f;
    }
}
