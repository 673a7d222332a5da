/*
 * Moves category reloads requested by broadcast onto a background thread: what 0 starts
 * loadCategoriesAsync with notify true, and other codes are ignored.
 */
package com.ixraren.xuetuan.hometab;

import android.os.Handler;
import android.os.Message;

class HomeTabHandler extends Handler {
	final HomeTabFragment owner;

	HomeTabHandler(HomeTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.loadCategoriesAsync(true);
			break;
		}
	}

}
