/*
 * Reacts to WenbaMainActivity's broadcasts. Message actions switch the button icon and hasNewMsg
 * together, and a topic publish for the forum on screen reloads its top page.
 */
package com.ixraren.wenba.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixraren.xuetuan.ResourceIds.Drawable2;

class WenbaMainReceiver extends BroadcastReceiver {

	final WenbaMainActivity activity;

	WenbaMainReceiver(WenbaMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		switch (action) {
		case "wenba.msg.new":
			activity.msgButton
					.setImageResource(Drawable2.wenba_msg_has);
			activity.hasNewMsg = true;
			break;
		case "wenba.msg.none":
			activity.msgButton.setImageResource(Drawable2.wenba_msg_no);
			activity.hasNewMsg = false;
			break;
		case "topic.publish":
			// Calling equals on topicId makes a missing "id" extra compare as false. The call that
			// follows means top mode, load type 0, cache skipped.
			if (activity.topicId.equals(intent.getStringExtra("id")))
				activity.requestData(0, 0, true);
			break;
		}
	}
}
