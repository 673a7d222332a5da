/*
 * Receives broadcasts and, only for the "emotion.add" action, makes the host's input view reload
 * its emotion selector; other actions are ignored.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 表情添加广播接收器
 * 
 */
class EmotionAddReceiver extends BroadcastReceiver {

	final ChatBaseActivity host;
	EmotionAddReceiver(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("emotion.add")) {
			// 重新读取表情面板
			host.inputView.resetEmotionSelector();
		}
	}
}
