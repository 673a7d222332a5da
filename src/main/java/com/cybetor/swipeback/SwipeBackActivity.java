/*
 * Makes the window background transparent and passes the screen to a SwipeBackHelper, which is
 * created in onCreate and attached in onPostCreate. It must therefore exist before it is attached,
 * and findViewById falls back to it.
 */
package com.cybetor.swipeback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import com.cybetor.base.LoggingActivity;

public class SwipeBackActivity extends LoggingActivity {
	private boolean swipeBackEnabled = true;
	private SwipeBackHelper swipeHelper;
	private boolean finished;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A ColorDrawable with the value 0 is fully transparent.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().getDecorView().setBackgroundDrawable(null);
		swipeHelper = new SwipeBackHelper(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeHelper.attachToActivity(this);
	}

	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		// Views that the activity's own lookup does not find are looked up through the helper
		// instead.
		if (view == null)
			return swipeHelper.findViewById(id);
		return view;
	}

	public SwipeBackHelper getSwipeHelper() {
		return swipeHelper;
	}

	public void setGestureEnabled(boolean enabled) {
		swipeHelper.setEnableGesture(enabled);
	}

	public void setSwipeBackEnabled(boolean enabled) {
		swipeBackEnabled = enabled;
	}

	public void scrollToFinish() {
		swipeHelper.scrollToFinishActivity();
	}

	@Override
	public void finish() {
		// Both branches finish the activity. The flag switches on each call, and when swipe back
		// is disabled it is always left false.
		if (!swipeBackEnabled || finished) {
			finished = false;
			super.finish();
		} else {
			super.finish();
			finished = true;
		}
	}

}
