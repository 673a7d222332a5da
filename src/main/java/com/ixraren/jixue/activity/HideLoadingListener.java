/*
 * Hides the host's new-message indicator once the pull-to-refresh list reports its last item
 * visible. MessageHandler shows that indicator when new messages arrive far from the bottom.
 */
package com.ixraren.jixue.activity;

import android.view.View;

/**
 * 隐藏新消息指示器
 * 
 */
class HideLoadingListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	final ChatBaseActivity host;

	HideLoadingListener(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onLastItemVisible() {
		host.newMsgToast.setVisibility(View.GONE);
	}
}
