/*
 * Starts intents from the list adapter with request code 24; a return with result code 10 makes
 * WenbaFragment reload the first page.
 */
package com.ixraren.xuetuan.hometab;

import android.content.Intent;

import com.ixraren.jixue.intent.IntentCallback;

class WenbaLoginIntentListener implements IntentCallback {
	final WenbaFragment owner;
	WenbaLoginIntentListener(WenbaFragment owner) {
		this.owner =owner;
	}
	@Override
		public void handleIntent(Intent intent) {
			owner.startActivityForResult(intent, 24);
		}
	}
