/*
 * After the splash screen's first layout pass, stores the distance between the left edges of
 * dotGroup's first two children in currentPage, then removes itself so the measurement is taken
 * only once.
 */
package com.ixraren.jixue.activity;

import android.view.ViewTreeObserver;

class ColumnWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SplashActivity owner;

	ColumnWidthListener(SplashActivity splashActivity) {
		owner = splashActivity;
	}

	public void onGlobalLayout() {
		owner.currentPage = owner.dotGroup.getChildAt(1).getLeft() - owner.dotGroup.getChildAt(0).getLeft();
		owner.dotGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
