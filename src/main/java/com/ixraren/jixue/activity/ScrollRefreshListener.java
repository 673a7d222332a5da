/*
 * On a pull-to-refresh it posts code 3 to the host's worker handler. The message goes to the front
 * of the queue, so it runs before any work already waiting there. Nothing is sent while
 * workerHandler is null.
 */
package com.ixraren.jixue.activity;

import android.os.Message;
import android.widget.ListView;

class ScrollRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
	final ChatBaseActivity host;

	ScrollRefreshListener(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		if (host.workerHandler != null) {
			Message msg = ((ChatBaseActivity) host).workerHandler.obtainMessage(3);
			host.workerHandler.sendMessageAtFrontOfQueue(msg);
		}
	}
}
