/*
 * Attached to the flash animator: on start it makes the background, screenshot and flash views
 * visible at zero alpha, clears the screenshot's translation and scales it slightly above full
 * size; on end it sets the flash view to GONE.
 */
package com.ixraren.jixue.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ScreenshotStartListener extends AnimatorListenerAdapter {
    final ScreenshotAnimator owner;

    ScreenshotStartListener(ScreenshotAnimator animator) {
        this.owner = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.backgroundView.setAlpha(0.0f);
        owner.backgroundView.setVisibility(View.VISIBLE);
        owner.screenshotView.setAlpha(0.0f);
        owner.screenshotView.setTranslationX(0.0f);
        owner.screenshotView.setTranslationY(0.0f);
        // 1 + owner.scale, e.g. about 1.0185 with 20 px padding on a 1080 px screen.
        owner.screenshotView.setScaleX(owner.scale + 1.0f);
        owner.screenshotView.setScaleY(owner.scale + 1.0f);
        owner.screenshotView.setVisibility(View.VISIBLE);
        owner.flashView.setAlpha(0.0f);
        owner.flashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.flashView.setVisibility(View.GONE);
    }
}
