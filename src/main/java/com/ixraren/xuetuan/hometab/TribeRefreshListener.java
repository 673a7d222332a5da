/*
 * On pull-to-refresh it reloads through onLoginChanged with the current login state, then queues
 * handler message 2 one second later to end the refresh indicator.
 */
package com.ixraren.xuetuan.hometab;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixraren.jixue.activity.MainApplication;

class TribeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MsgFragment owner;

	TribeRefreshListener(final MsgFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.onLoginChanged(MainApplication.userInfo.isLoggedIn());
		owner.handler.sendEmptyMessageDelayed(2, 1000);
	}
}
