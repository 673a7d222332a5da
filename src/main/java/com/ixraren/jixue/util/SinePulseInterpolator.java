/*
 * Follows a half sine from 0 up to 1 and back to 0 as progress goes from 0 to 0.60465115, peaking
 * halfway, then stays 0.
 */
package com.ixraren.jixue.util;

import android.view.animation.Interpolator;

class SinePulseInterpolator implements Interpolator {
    final ScreenshotAnimator owner;

    SinePulseInterpolator(ScreenshotAnimator animator) {
        this.owner = animator;
    }

    @Override
    public float getInterpolation(float f) {
        if (f <= 0.60465115f) {
            return (float) Math.sin(
                    3.141592653589793D * (f / 0.60465115f));
        }
        return 0.0f;
    }
}
