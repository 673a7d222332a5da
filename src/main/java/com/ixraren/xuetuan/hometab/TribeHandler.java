/*
 * Runs messages for the owner fragment: what 1 refreshes the list adapter, what 2 ends the
 * pull-to-refresh indicator if the list exists, and other values are ignored.
 */
package com.ixraren.xuetuan.hometab;

import android.os.Handler;
import android.os.Message;

class TribeHandler extends Handler {
	final MsgFragment owner;

	TribeHandler(final MsgFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.adapter.notifyDataSetChanged();
			break;
		case 2:
			if (owner.listView != null)
				owner.listView.onRefreshComplete();
		default:
			break;
		}
	}

}
