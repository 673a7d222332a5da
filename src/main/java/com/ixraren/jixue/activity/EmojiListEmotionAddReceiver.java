package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An emotion package finished installing ("emotion.add"): the package list is drawn again so the
 * package shows as installed.
 */
class EmojiListEmotionAddReceiver extends BroadcastReceiver {
	final EmojiListActivity owner;

	EmojiListEmotionAddReceiver(EmojiListActivity activity) {
		owner = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("emotion.add".equals(intent.getAction())) {
			owner.adapter.notifyDataSetChanged();
		}
	}
}
