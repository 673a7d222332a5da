/*
 * Reloads the fragment's data, skipping the cache, for any broadcast it gets; the fragment
 * registers it for tribe join and exit and for post send and delete.
 */
package com.ixraren.xuetuan.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TribeRefreshReceiver extends BroadcastReceiver {
	final TribeTabFragment owner;

	TribeRefreshReceiver(final TribeTabFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.loadClans(true);
	}

}
