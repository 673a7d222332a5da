/*
 * Marks WenbaMsgActivity tabs as needing fresh data: a follow marks tab 3, a topic publish tab 1
 * and an answer publish tab 2. The mark is used the next time onPageSelected fires for that tab.
 */
package com.ixraren.wenba.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WenbaMsgReceiver extends BroadcastReceiver {

	final WenbaMsgActivity activity;

	WenbaMsgReceiver(WenbaMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
		case "wenba.follow":
			activity.tabUnread[3] = true;
			break;
		case "topic.publish":
			activity.tabUnread[1] = true;
			break;
		case "answer.publish":
			activity.tabUnread[2] = true;
			break;
		}
	}
}
