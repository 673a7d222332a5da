/*
 * Handles the delete entry of the topic menu by closing the popup, if one is open, and sending a
 * delete request for the activity's topic.
 */
package com.ixraren.wenba.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class DeleteClickListener implements View.OnClickListener {

	final TopicDetailActivity activity;

	DeleteClickListener(TopicDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.menuPopup != null) {
			activity.menuPopup.dismiss();
		}
		// The leading 3 equals the activity's REQUEST_DELETE, which onComplete answers with result
		// 10 and closing.
		new RequestTask(3, ApiEndpoints.forumTopicUrl,
				2, activity, 1).executeTask("id", activity.topicId,
						"action", "delete");
	}
}
