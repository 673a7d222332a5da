/*
 * Turns pull gestures on the main topic list into WenbaMainActivity.requestData calls: pulling
 * down reloads the top page and pulling up fetches more.
 */
package com.ixraren.wenba.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MainRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final WenbaMainActivity activity;

	MainRefreshListener(WenbaMainActivity activity) {
		this.activity = activity;
	}

	// pull down: reload the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> ptrBase) {
		// The load type is 1 once WenbaMainActivity.parseResult has set needsRefresh, and 2 before
		// that. Passing true skips the cache.
		activity.requestData(
				activity.needsRefresh ? 1 : 2, 0, true);
	}

	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> ptrBase) {
		// Mode 1 is modeMore, which pages from topic.offset.
		activity.requestData(1, 1, false);
	}
}
