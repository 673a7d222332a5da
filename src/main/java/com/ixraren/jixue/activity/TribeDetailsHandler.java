/*
 * Reloads the tribe page, skipping the cache, when message 14 arrives from TribeChangeReceiver;
 * other messages are ignored.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class TribeDetailsHandler extends Handler {
	final TribeDetailsActivity owner;

	TribeDetailsHandler(TribeDetailsActivity tribeDetailsActivity) {
		owner = tribeDetailsActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 14:
			owner.requestPage(2, true);
			break;
		}
	}
}
