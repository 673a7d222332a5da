/*
 * Listens for the "answer.publish" broadcast and, when its "id" extra equals the open topic's id,
 * forces a fresh detail load on the owning TopicDetailActivity; other actions are ignored.
 */
package com.ixraren.wenba.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AnswerPublishReceiver extends BroadcastReceiver {

	final TopicDetailActivity activity;

	AnswerPublishReceiver(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		switch (action) {
		case "answer.publish":
			if (activity.topicId.equals(intent.getStringExtra("id"))) {
				activity.loadTopic(0, 0, true);
			}
			break;
		default:
			break;
		}
	}
}
