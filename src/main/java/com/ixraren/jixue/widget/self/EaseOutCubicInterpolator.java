/*
 * Cubic ease-out: t becomes (t - 1)^3 + 1, so 0, 0.5 and 1 map to 0, 0.875 and 1.
 */
package com.ixraren.jixue.widget.self;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;

        return (float) (t * t * t + 1.0f);
    }
}
