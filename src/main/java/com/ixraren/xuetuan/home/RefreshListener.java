/*
 * Maps the list's two pull gestures to fragment loads. Pulling down requests the first page (type
 * 0), which replaces the data. Pulling up logs an event and then loads more, or ends the refresh.
 */
package com.ixraren.xuetuan.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixraren.xuetuan.j.EventTracker;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HomeRecommendFragment outer;

    RefreshListener(HomeRecommendFragment homeRecommendFragment) {
        outer = homeRecommendFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 首次加载
        outer.loadPage(0, 1, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        EventTracker.trackEvent(outer.getActivity(), "dian_home_up_pull_today_xuetuan");
        // With no feed or no more data, the refresh indicator is ended through RefreshHandler
        // after 500 ms instead of immediately. Otherwise a type-1 request is made with skipCache
        // set to true, and it reads the current offset.
        if (outer.recommendData == null || !outer.recommendData.hasMore) {
            // 没有更多数据，延迟结束刷新状态
            outer.refreshHandler.sendEmptyMessageDelayed(2, 500L);
        } else {
            // 加载更多
            outer.loadPage(1, 1, true);
        }
    }
}
