/*
 * Opens a forum screen when clicked. It logs a tracking event and then starts the intent
 * IntentHelper builds for the forum's id, using the TopicAdapter's context.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.j.EventTracker;

class OpenForumListener implements View.OnClickListener {
	final TopicAdapter owner;
	private final Forum forum;

	OpenForumListener(TopicAdapter owner, Forum forum) {
		this.owner = owner;
		this.forum = forum;
	}

	@Override
	public void onClick(View v) {
		// The event is sent before navigation, so it is counted even if starting the activity
		// fails.
		EventTracker.trackEvent(owner.context, "dian_wenba_topic_top_version42");
		owner.context.startActivity(IntentHelper.createWenbaIntent(owner.context, forum.id));
	}
}
