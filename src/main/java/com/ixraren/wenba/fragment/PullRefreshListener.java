/*
 * Maps the list's two pull gestures onto the fragment's paging. Pulling down reloads from offset
 * 0, and pulling up fetches the next page from the last offset. Both pass mode 2 and skip the
 * cache.
 */
package com.ixraren.wenba.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final BaseMsgFragment fragment;

    PullRefreshListener(BaseMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestPage(0, 2, true, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestPage(1, 2, true, true);
    }

}
