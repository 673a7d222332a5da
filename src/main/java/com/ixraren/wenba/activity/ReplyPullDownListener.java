/*
 * Hides the activity's soft keyboard when the reply list calls a(); initData registers it through
 * setActionDownLisenter.
 */
package com.ixraren.wenba.activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class ReplyPullDownListener implements PullToRefreshListView.c_2 {
    final ReplyDetailActivity activity;

    ReplyPullDownListener(ReplyDetailActivity replyDetailActivity) {
        activity = replyDetailActivity;
    }

    @Override
    public void a() {
        activity.hideKeyboard();
    }
}
