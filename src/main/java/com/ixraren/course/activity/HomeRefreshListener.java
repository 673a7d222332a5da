/*
 * Pull-to-refresh listener for a HomeActivity list; every pull calls the activity's loadData with
 * arguments 1 and true.
 */
package com.ixraren.course.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final HomeActivity homeActivity;

    HomeRefreshListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        homeActivity.loadData(1, true);
    }
}
