package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirm button of the quit dialog: records a stats event by group type (free or paid), then sends the quit
 * request and closes the dialog.
 */
class QuitConfirmListener implements View.OnClickListener {
	final ChannelActivity2 activity;

	QuitConfirmListener(ChannelActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.detail.groupType == 0) {
			EventTracker.trackEvent(activity, "dian_xuetuan_free_quit_comfirm");
		} else if (activity.detail.groupType == 1) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("status", String.valueOf(activity.detail.status));
			EventTracker.trackEventWithParams(activity, "dian_xuetuan_pay_quit_comfirm", map);
		}
		
		// Module 3 lets the activity's response handler tell the quit reply apart from other
		// requests it sends.
		new RequestTask(3, ApiEndpoints.xuetuanUserQuitUrl, 2, activity).executeTask("channel_id", activity.channelId);

		if (activity.dialog != null)
			activity.dialog.dismiss();
	}
}
