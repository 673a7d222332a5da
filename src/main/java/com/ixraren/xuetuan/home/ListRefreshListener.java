/*
 * Pull-to-refresh callbacks for CourseListFragment. Pulling down resets offset and refreshes;
 * pulling up loads the next page and logs an analytics event chosen by list type.
 */
package com.ixraren.xuetuan.home;

import android.widget.ListView;

import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.model2.LearningType;

class ListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

	final CourseListFragment host;

	ListRefreshListener(CourseListFragment host) {
		this.host = host;
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		host.offset = 0;
		// 10 is the refresh module code, and the reset offset makes the request start from the
		// first page.
		host.requestPage(10, 1, true, false);
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// 11 is the load-more module code; it keeps the current offset, so the next page follows
		// what is shown.
		host.requestPage(11, 1, false, true);
		if (LearningType.COURSES.equals(host.getListType())) {
			EventTracker.trackEvent(host.getActivity(), "dian_home_up_pull_xuetuan");
		} else if (LearningType.XUETUAN.equals(host.getListType())) {
			EventTracker.trackEvent(host.getActivity(), "dian_home_up_pull_quality_course");
		}
	}
}
