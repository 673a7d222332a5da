/*
 * Maps list pulls in MyIssuesActivity to loadIssues codes chosen by the current pager tab; page
 * indexes outside 0 to 2 trigger no load.
 */
package com.ixraren.jixue.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TabPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyIssuesActivity owner;


    TabPullRefreshListener(MyIssuesActivity activity) {
        owner = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Tab n pulled down loads code 3n, so tab 1 loads 3.
        switch (owner.pager.getCurrentItem()) {
            case 0:
                owner.loadIssues(0);
                break;
            case 1:
                owner.loadIssues(3);
                break;
            case 2:
                owner.loadIssues(6);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView>
            refreshView) {
        // Tab n pulled up loads 3n + 2, so tab 2 loads 8.
        switch (owner.pager.getCurrentItem()) {
            case 0:
                owner.loadIssues(2);
                break;
            case 1:
                owner.loadIssues(5);
                break;
            case 2:
                owner.loadIssues(8);
                break;
        }
    }
}
