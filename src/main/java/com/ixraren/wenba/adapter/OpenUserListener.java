/*
 * Opens the profile of a UserInfo when clicked, using the TopicAdapter's context and the user's
 * type, id and name.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.model.UserInfo;

class OpenUserListener implements View.OnClickListener {
	final TopicAdapter owner;
	private final UserInfo data;

	OpenUserListener(TopicAdapter owner, UserInfo data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing when the user type is 0.
		if (data.userType != 0) {
			owner.context.startActivity(IntentHelper.createProfileIntent(owner.context, data.userType, data.userId,
			        data.userName));
		}
	}
}
