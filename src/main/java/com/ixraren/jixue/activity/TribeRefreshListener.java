/*
 * Maps pull gestures on the tribe list to requests. Pulling down reloads the first page without
 * cache, passing 1 once a page has loaded and 2 before that. Pulling up asks for more from the
 * current offsetId, or from 0 when nothing has loaded.
 */
package com.ixraren.jixue.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TribeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final TribeDetailsActivity owner;

	TribeRefreshListener(TribeDetailsActivity tribeDetailsActivity) {
		owner = tribeDetailsActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.requestPage(owner.needsRefresh ? 1 : 2, true);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.requestMoreTopics(owner.tribeDetail != null ? owner.tribeDetail.offsetId : 0);
	}

}
