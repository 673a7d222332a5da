package com.ixraren.jixue.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gives each splash page a parallax effect: its three image layers slide at different speeds while
 * the page is dragged.
 */
class CardPageTransformer implements ViewPager.PageTransformer {
	final SplashActivity activity;

	CardPageTransformer(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void transformPage(View view, float f) {
		int width = view.getWidth();
		if (f < -1.0f)
			// This page is way off-screen to the left.
			view.setAlpha(1);
		else if (f <= 1.0f) {
			// Parallax: each layer moves at its own speed
			SplashActivity.SplashViewHolder viewHolder = (SplashActivity.SplashViewHolder) view.getTag();
			// f runs from -1 to 1 across the swipe; at f = 0.5 on a 1000px page the layers shift
			// 250, 150 and 750px.
			viewHolder.descImage.setTranslationX(0.5f * f * width);
			viewHolder.slowImage.setTranslationX(0.3f * f * width);
			viewHolder.fastImage.setTranslationX(width * (1.5f * f));
		} else
			view.setAlpha(1);
	}
}
