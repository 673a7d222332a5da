package com.ixraren.jixue.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener for the three-tab list in MyIssuesActivity; each tab maps to its own
 * pair of request codes.
 */
class TabPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyIssuesActivity owner;


    TabPullRefreshListener(MyIssuesActivity activity) {
        owner = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        switch (owner.pager.getCurrentItem()) {
            case 0:
                MyIssuesActivity.access$2000(owner, 0);
                break;
            case 1:
                MyIssuesActivity.access$2000(owner, 3);
                break;
            case 2:
                MyIssuesActivity.access$2000(owner, 6);
                break;
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView>
            refreshView) {
        switch (owner.pager.getCurrentItem()) {
            case 0:
                MyIssuesActivity.access$2000(owner, 2);
                break;
            case 1:
                MyIssuesActivity.access$2000(owner, 5);
                break;
            case 2:
                MyIssuesActivity.access$2000(owner, 8);
                break;
        }
    }
}
