/*
 * Maps the list's pull gestures to loads. Pulling down reloads the whole detail with
 * setSkipCache(true), and pulling up asks for more replies from the current offset.
 */
package com.ixraren.wenba.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ReplyDetailActivity activity;

    ReplyRefreshListener(ReplyDetailActivity replyDetailActivity) {
        activity = replyDetailActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses drawer id 1 once any load response has been parsed, and otherwise 2, as the first
        // load does.
        activity.loadReplies(activity.needsRefresh ? 1 : 2, 0, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadReplies(1, 1, false);
    }
}
