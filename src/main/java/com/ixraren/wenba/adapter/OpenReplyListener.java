/*
 * Opens ReplyDetailActivity for one answer when clicked. The intent carries the answer's id and
 * goes to the TopicAdapter's callback when one is set, or is started on the adapter's context
 * otherwise.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.ReplyDetailActivity;
import com.ixraren.wenba.model.AnswerSummary;

class OpenReplyListener implements View.OnClickListener {
	final TopicAdapter owner;
	private final AnswerSummary data;

	OpenReplyListener(TopicAdapter owner, AnswerSummary data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, ReplyDetailActivity.class);
		intent.putExtra("id", data.answerId);
		// With a callback set, this listener does not start the activity; the callback decides
		// what to do with the intent.
		if (owner.callback != null) {
			owner.callback.handleIntent(intent);
		} else {
			owner.context.startActivity(intent);
		}
	}
}
