/*
 * As f goes from 0 to 1, fades the background from half opacity to zero and the screenshot from
 * opaque to invisible, while shrinking its scale from host.scale plus 0.725 to host.scale plus
 * 0.6.
 */
package com.ixraren.jixue.util;

import android.animation.ValueAnimator;

class ScaleFadeListener implements ValueAnimator.AnimatorUpdateListener {
    final ScreenshotAnimator host;

    ScaleFadeListener(ScreenshotAnimator animator) {
        host = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
        float f1 = (host.scale + 0.725F) - 0.125F * f;
        host.backgroundView.setAlpha((1.0F - f) * 0.5F);
        host.screenshotView.setAlpha(1.0F - f);
        host.screenshotView.setScaleX(f1);
        host.screenshotView.setScaleY(f1);
    }
}
