/*
 * When the animation ends, hides the host's background and screenshot views and removes the
 * screenshot's layer type, releasing any layer kept while it animated.
 */
package com.ixraren.jixue.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewsAdapter extends AnimatorListenerAdapter {
    final ScreenshotAnimator host;

    HideViewsAdapter(ScreenshotAnimator animator) {
        host = animator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        host.backgroundView.setVisibility(View.GONE);
        host.screenshotView.setVisibility(View.GONE);
        host.screenshotView.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
