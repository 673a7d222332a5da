/*
 * Receives the "xuetuan.sub.tab.data.ready" broadcast and passes it to the host's handler as
 * MSG_DATA_READY, so onDataChanged runs on that handler's thread.
 */
package com.ixraren.xuetuan.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataReadyReceiver extends BroadcastReceiver {

	final BaseLoadingFragment host;

	DataReadyReceiver(BaseLoadingFragment host) {
		super();
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("xuetuan.sub.tab.data.ready".equals(intent.getAction())) {
			host.handler.obtainMessage(BaseLoadingFragment.MSG_DATA_READY).sendToTarget();
		}
	}

}
