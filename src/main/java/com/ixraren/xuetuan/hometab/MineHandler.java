/*
 * Handles messages on the looper it was bound to: 1 refills the fragment's profile views, 2 clears
 * them, and anything else is ignored.
 */
package com.ixraren.xuetuan.hometab;

import android.os.Handler;
import android.os.Message;

class MineHandler extends Handler {
	final MineFragment mineFragment;

	MineHandler(MineFragment mineFragment) {
		super();
		this.mineFragment = mineFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			mineFragment.updateUserInfo();
			break;
		case 2:
			mineFragment.clearUserInfo();
			break;
		default:
			break;
		}
	}
}
