/*
 * Handles a pick from the mute-duration list. It closes the dialog, reads the chosen
 * DurationOption from the list's adapter and sends a muteuser request for the member chosen
 * earlier.
 */
package com.ixraren.jixue.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final XuetuanMemberListActivity activity;

	MemberItemClickListener(XuetuanMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.dialog != null)
			activity.dialog.dismiss();
		XuetuanMemberListActivity.DurationOption item = (XuetuanMemberListActivity.DurationOption) ((Adapter) parent
				.getAdapter()).getItem(position);
		// Module 2 equals TASK_MEMBER_MUTE in the activity. The uid comes from the static
		// selectedUid set by showDurationDialog, and howlong is the option's minutes, e.g. 180 for
		// the second option.
		new RequestTask(2, ApiEndpoints.xuetuanUserUrl, 2, activity).executeTask("action", "muteuser", "channel_id",
				activity.channelId, "uid", String.valueOf(XuetuanMemberListActivity.DurationOption.selectedUid),
				"howlong", String.valueOf(item.minutes));
	}
}
