/*
 * Turns pull-to-refresh gestures into article requests on the owner. Pulling down calls
 * requestArticles with 1, and pulling up calls it with 2 only while hasMore is set.
 */
package com.ixraren.jixue.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MijiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final XuebaMijiListActivity activity;

    MijiRefreshListener(XuebaMijiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestArticles(1, 2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore) {
            activity.requestArticles(2, 2);
        } else {
            // With nothing more to load, message 3 is posted after 500 ms, which MijiListHandler
            // treats as the end of the refresh.
            activity.handler.sendEmptyMessageDelayed(3, 500L);
        }
    }

}
