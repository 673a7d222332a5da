/*
 * When the animation set ends, passes the end action to the animator's notifyDone, removes the
 * overlay window, and drops the screenshot bitmap from the animator and its image view.
 */
package com.ixraren.jixue.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScreenshotEndListener extends AnimatorListenerAdapter {
    final ScreenshotAnimator owner;
    private final Runnable endAction;

    ScreenshotEndListener(ScreenshotAnimator animator, Runnable runnable) {
        this.owner = animator;
        this.endAction = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.notifyDone(endAction);
        owner.windowManager.removeView(owner.rootView);
        owner.screenshotBitmap = null;
        owner.screenshotView.setImageBitmap(null);
    }
}
