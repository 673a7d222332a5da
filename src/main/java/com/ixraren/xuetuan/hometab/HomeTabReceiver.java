/*
 * Receives the two actions HomeTabFragment registers for. A sub-tab change posts message 0 to the
 * fragment's handler, which reloads categories; "home.nextcoursetime" is accepted and ignored.
 */
package com.ixraren.xuetuan.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//Tab项改变时改变UI
class HomeTabReceiver extends BroadcastReceiver {
	final HomeTabFragment owner;
	HomeTabReceiver(HomeTabFragment owner) {
		this.owner =owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("xuetuan.sub.tab.changed".equals(action)) {
			owner.tabHandler.obtainMessage(0).sendToTarget();
		} else if ("home.nextcoursetime".equals(action)) {
			// 无需处理
		}
	}
}
