/*
 * Starts intents handed over by TopicDetailActivity for a result, using request code 25 so that
 * activity's result handling can tell these launches apart.
 */
package com.ixraren.wenba.activity;

import android.content.Intent;

import com.ixraren.jixue.intent.IntentCallback;

class WenbaListStarter implements IntentCallback {

	final TopicDetailActivity activity;

	WenbaListStarter(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleIntent(Intent intent) {
		activity.startActivityForResult(intent, 25);
	}
}
