/*
 * Finishes PullBackScrollView's pull-back animation. While it plays, pulling is disabled. At the
 * end, the content is laid out at the saved original rectangle, which is then emptied so hasPulled
 * turns false, and pulling is allowed again.
 */
package com.ixraren.jixue.widget.self;

import android.view.animation.Animation;

class PullBackAnimationListener implements Animation.AnimationListener {
    final PullBackScrollView scrollView;

    PullBackAnimationListener(PullBackScrollView pbScrollView) {
        scrollView = pbScrollView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        scrollView.canPull = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scrollView.content.clearAnimation();
        scrollView.content.layout(scrollView.originalRect.left,
                scrollView.originalRect.top,
                scrollView.originalRect.right,
                scrollView.originalRect.bottom);
        scrollView.originalRect.setEmpty();

        scrollView.canPull = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
