package com.ixraren.jixue.activity;

import android.view.animation.Animation;

import com.ixraren.jixue.util.ResUtils;

/**
 * Notice bar slide: the animation only draws the bar 40dp lower, so at its end the bar is moved
 * there for real, where taps on it and its close button land. Each slide starts from the top.
 */
class SlideAnimationListener implements Animation.AnimationListener {

	final XuetuanChatActivity activity;

	SlideAnimationListener(XuetuanChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.dropdownBar.setTranslationY(0);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.dropdownBar.clearAnimation();
		activity.dropdownBar.setTranslationY(ResUtils.dpToPx(40));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
