/*
 * Starts intents from the main screen's adapter for a result with request code 24, which
 * WenbaMainActivity.onActivityResult uses to reload.
 */
package com.ixraren.wenba.activity;

import android.content.Intent;

import com.ixraren.jixue.intent.IntentCallback;

class WenbaMainStarter implements IntentCallback {

	final WenbaMainActivity activity;

	WenbaMainStarter(WenbaMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleIntent(Intent intent) {
		activity.startActivityForResult(intent, 24);
	}
}
