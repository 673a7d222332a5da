// Stand-in for the swipe-back library's activity helper (swipe from the edge to close a screen).
// Minimal: no swipe layout is attached, and finishing by scroll finishes the activity at once.
package com.cybetor.swipeback;

import android.app.Activity;
import android.view.View;

public class SwipeBackHelper {
	private final Activity activity;

	public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Leaves the activity's content as it is.
	 */
	public void attachToActivity(Activity activity) {
	}

	/**
	 * The helper adds no views of its own.
	 */
	public View findViewById(int id) {
		return null;
	}

	/**
	 * There is no swipe gesture to turn on or off.
	 */
	public void setEnableGesture(boolean enable) {
	}

	public void scrollToFinishActivity() {
		activity.finish();
	}

	/**
	 * Nothing has moved, so there is nothing to put back.
	 */
	public void reset() {
	}
}
