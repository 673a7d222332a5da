/*
 * Routes pull gestures to TopicDetailActivity.loadTopic: a pull-down forces a fresh detail load
 * and a pull-up asks for more answers from the current offset, allowing cache.
 */
package com.ixraren.wenba.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final TopicDetailActivity activity;

	TopicRefreshListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Type 1 once a page has been fetched (needsRefresh), else 2 as on the first load.
		activity.loadTopic(activity.needsRefresh ? 1 : 2, 0, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTopic(1, 1, false);
	}
}
