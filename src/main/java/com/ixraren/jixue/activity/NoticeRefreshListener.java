/*
 * Connects the notice list's pull gestures to NoticeListActivity.loadNotices. Pulling down loads
 * type 1, and pulling up loads type 2 while hasMore is set, both with request mode 2. Otherwise
 * pulling up posts message 5 after 500 ms.
 */
package com.ixraren.jixue.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NoticeListActivity owner;

    NoticeRefreshListener(NoticeListActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.owner.loadNotices(1, 2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(this.owner.hasMore) {
            this.owner.loadNotices(2, 2);
        } else {
            // nothing more to load: just end the refresh animation shortly
            this.owner.handler.sendEmptyMessageDelayed(5, 500L);
        }

    }
}
