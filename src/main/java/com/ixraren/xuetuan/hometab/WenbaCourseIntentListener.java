/*
 * Starts the intent handed over by the list adapter with request code 25; WenbaFragment reloads
 * the first page when it returns with result code 10.
 */
package com.ixraren.xuetuan.hometab;

import android.content.Intent;

import com.ixraren.jixue.intent.IntentCallback;

class WenbaCourseIntentListener implements IntentCallback {
	final WenbaFragment owner;
	WenbaCourseIntentListener(WenbaFragment owner) {
		this.owner =owner;
	}
	@Override
	public void handleIntent(Intent intent) {
		owner.startActivityForResult(intent, 25);
	}
}
