// Stand-in for the swipe-back library's activity helper, as the app's swipeback package names it;
// the same minimal helper as com.cybetor.swipeback's.
package com.ixraren.jixue.swipeback;

import android.app.Activity;

public class SwipeBackHelper extends com.cybetor.swipeback.SwipeBackHelper {
	public SwipeBackHelper(Activity activity) {
		super(activity);
	}
}
