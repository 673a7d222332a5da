/*
 * Drives the drop-out phase used when both bars are visible: each frame fades the background from
 * half opacity to clear, fades and shrinks the screenshot by the eased value, and slides it
 * linearly toward the given offset.
 */
package com.ixraren.jixue.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.animation.Interpolator;

class ScreenshotUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScreenshotAnimator owner;
    private final Interpolator interpolator;
    private final PointF offset;

    ScreenshotUpdateListener(ScreenshotAnimator animator, Interpolator interpolator, PointF offset) {
        this.owner = animator;
        this.interpolator = interpolator;
        this.offset = offset;
    }

    @SuppressLint("NewApi")
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = ((Float) animation.getAnimatedValue()).floatValue();
        // Scale runs from 0.725 + owner.scale at eased 0 down to 0.45 + owner.scale at eased 1,
        // since 0.725 − 0.27500004 ≈ 0.45.
        float scale = (0.725f + owner.scale) - (interpolator
                .getInterpolation(val) * 0.27500004f);
        owner.backgroundView.setAlpha((1.0f - val) * 0.5f);
        owner.screenshotView.setAlpha(1.0f - interpolator.getInterpolation(val));
        owner.screenshotView.setScaleX(scale);
        owner.screenshotView.setScaleY(scale);
        owner.screenshotView.setTranslationX(offset.x * val);
        owner.screenshotView.setTranslationY(val * offset.y);
    }
}
