/*
 * Implements the list's c_2 callback; its a() collapses the panels of the host's input view.
 */
package com.ixraren.jixue.activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class PullRefreshListener implements PullToRefreshListView.c_2 {
	final ChatBaseActivity host;

	PullRefreshListener(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void a() {
		host.inputView.collapsePanels();
	}
}
