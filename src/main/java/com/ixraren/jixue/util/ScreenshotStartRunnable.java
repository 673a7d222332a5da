/*
 * Runs once the overlay has been added: plays the shutter click, switches the screenshot view to a
 * hardware layer and builds it, then starts the animator set.
 */
package com.ixraren.jixue.util;

import android.annotation.SuppressLint;
import android.media.MediaActionSound;
import android.view.View;

class ScreenshotStartRunnable implements Runnable {
    final ScreenshotAnimator owner;

    ScreenshotStartRunnable(ScreenshotAnimator animator) {
        this.owner = animator;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        owner.shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        owner.screenshotView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        owner.screenshotView.buildLayer();
        owner.animatorSet.start();
    }
}
