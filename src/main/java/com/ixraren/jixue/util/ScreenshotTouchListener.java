/*
 * Returns true for every event, so the overlay's root view consumes all touches while it is shown.
 */
package com.ixraren.jixue.util;

import android.view.MotionEvent;
import android.view.View;

class ScreenshotTouchListener implements View.OnTouchListener {
    final ScreenshotAnimator owner;

    ScreenshotTouchListener(ScreenshotAnimator animator) {
        this.owner = animator;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
