/*
 * Pull-down reloads the first page with the cache skipped, passing cache argument 1 once a
 * response has been parsed and 2 before that. Pull-up logs an event and fetches more from the
 * stored offset.
 */
package com.ixraren.xuetuan.hometab;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixraren.xuetuan.j.EventTracker;

class WenbaRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final WenbaFragment owner;
	WenbaRefreshListener(WenbaFragment owner) {
		this.owner =owner;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.requestWenbaPage(owner.loaded ? 1 : 2, 0, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		EventTracker.trackEvent(owner.context, "dian_wenba_home_pull_up_version42");
		owner.requestWenbaPage(1, 1, false);
	}
}
