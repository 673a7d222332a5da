/*
 * Dialog button that asks the server, as module 1, whether the user can join this channel, then
 * dismisses the channel screen's dialog if one is showing.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.api.ApiEndpoints;

class ChannelRequestListener implements View.OnClickListener {
	final ChannelActivity2 activity;

	ChannelRequestListener(ChannelActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		new RequestTask(1, ApiEndpoints.xuetuanCanJoinUrl, 2, activity)
				.executeTask("channel_id", activity.channelId);

		if (activity.dialog != null)
			activity.dialog.dismiss();
	}
}
