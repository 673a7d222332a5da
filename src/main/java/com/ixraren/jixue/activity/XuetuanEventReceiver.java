/*
 * Receives broadcasts for the channel screen. A paid-join event asks for the channel detail again,
 * and a quit event closes the screen only when its channel_id matches this screen's channel.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class XuetuanEventReceiver extends BroadcastReceiver {
	final ChannelActivity2 activity;

	XuetuanEventReceiver(ChannelActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Timetable and notice changes are received but need no action here.
		if (action.equals("timetable.changed") || action.equals("notices.changed")) {
			// ignored here
		} else if (action.equals("pay.join.xueyuan")) {
			activity.requestDetail(2);
		} else if ("xuetuan.quit".equals(action)) {
			String channelId = intent.getStringExtra("channel_id");
			if (channelId.equals(activity.channelId)) {
				activity.closeActivity();
			}
		}
	}
}
