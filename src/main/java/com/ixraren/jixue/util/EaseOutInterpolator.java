package com.ixraren.jixue.util;

import android.view.animation.Interpolator;

class EaseOutInterpolator implements Interpolator {
    final ScreenshotAnimator owner;

    EaseOutInterpolator(ScreenshotAnimator animator) {
        this.owner = animator;
    }

    @Override
    public float getInterpolation(float f) {
        // 0.8604651 = 370 / 430: ease out over the first 370 ms of the 430 ms animation
        if (f < 0.8604651f) {
            return (float) (1.0 - Math.pow(1.0f - (f / 0.8604651f), 2.0));
        }
        return 1.0f;
    }
}
