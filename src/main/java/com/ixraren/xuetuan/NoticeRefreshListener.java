/*
 * Pulling the notice list down requests the channel's whole notice list again, and the activity
 * replaces its entries when the reply arrives.
 */
package com.ixraren.xuetuan;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    NoticeRefreshListener(LiveRoomActivity act) {
        activity = act;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.bindViews();
    }

    final LiveRoomActivity activity;
}
