/*
 * On each frame, maps the animated value f onto the host's views: the background rises to half
 * opacity along the in curve, the screenshot's alpha follows f, its scale falls from 1 plus scale,
 * and the flash alpha follows the out curve.
 */
package com.ixraren.jixue.util;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class InterpolatedFadeListener implements
        ValueAnimator.AnimatorUpdateListener {
    private final Interpolator in;
    private final Interpolator out;
    final ScreenshotAnimator host;

    InterpolatedFadeListener(ScreenshotAnimator animator, Interpolator interpolator, Interpolator interpolator1) {
        host = animator;
        in = interpolator;
        out = interpolator1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
        // When the in curve reaches 1 the scale is host.scale plus 0.725, the value
        // ScaleFadeListener starts from.
        float f1 = (1.0F + host.scale) - 0.27499998F * in.getInterpolation(f);
        host.backgroundView.setAlpha(0.5F * in.getInterpolation(f));
        host.screenshotView.setAlpha(f);
        host.screenshotView.setScaleX(f1);
        host.screenshotView.setScaleY(f1);
        host.flashView.setAlpha(out.getInterpolation(f));
    }
}
