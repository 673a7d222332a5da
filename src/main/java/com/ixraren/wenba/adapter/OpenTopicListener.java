/*
 * Opens the profile of the user behind an AnswerSummary when clicked, passing that user's type, id
 * and name to IntentHelper.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.model.AnswerSummary;

class OpenTopicListener implements View.OnClickListener {
	final TopicAdapter owner;
	private final AnswerSummary data;

	OpenTopicListener(TopicAdapter owner, AnswerSummary data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		// A user type of 0 leaves the click with no effect.
		if (data.user.userType != 0) {
			owner.context.startActivity(IntentHelper.createProfileIntent(owner.context, data.user.userType,
			        data.user.userId, data.user.userName));
		}
	}
}
