/*
 * Handles a click on a forum row from ForumDialogAdapter. It runs the adapter's item listener and
 * then starts PublishActivity with the clicked forum's id.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.PublishActivity;
import com.ixraren.wenba.model.Forum;

class ForumItemClickListener implements View.OnClickListener {
	final ForumDialogAdapter owner;
	private final Forum forum;

	ForumItemClickListener(ForumDialogAdapter owner, Forum forum) {
		this.owner = owner;
		this.forum = forum;
	}

	@Override
	public void onClick(View v) {
		// The caller's listener runs before the new activity starts, with the clicked view passed
		// through.
		owner.itemClickListener.onClick(v);
		Intent intent = new Intent(owner.context, PublishActivity.class);
		// The value 16 is sent under "source"; its meaning is not set here.
		intent.putExtra("source", 16);
		intent.putExtra("forum_id", forum.id);
		owner.context.startActivity(intent);
	}
}
