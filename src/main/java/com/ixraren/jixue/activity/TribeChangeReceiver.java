/*
 * Turns any broadcast it receives into message 14 on the tribe screen's refresh handler, which
 * reloads the page; the action is not inspected.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TribeChangeReceiver extends BroadcastReceiver {

	final TribeDetailsActivity owner;

	TribeChangeReceiver(TribeDetailsActivity tribeDetailsActivity) {
		owner = tribeDetailsActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.refreshHandler.sendEmptyMessage(14);

	}

}
