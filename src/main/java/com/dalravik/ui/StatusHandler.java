/*
 * Logs player messages by their what code. Code 0 is a status change carrying index and status,
 * and codes 10 to 13 are errors, each logged with the bundle fields its case reads.
 */
package com.dalravik.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class StatusHandler extends Handler {

	final MainActivity activity;

	StatusHandler(MainActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		switch (msg.what) {
		case 0: {
			/** 播放器状态改变的消息 */
			Log.d("123", "uiHandler MSG_STATUS_CHANGED INDEX = "
					+ data.getInt("index") + ", STATUS = "
					+ data.getInt("status"));
			break;
		}
		case 12: {
			/** 播放本地文件出错的消息 */
			Log.e("123", "uiHandler MSG_STATUS_ERROR_PLAY_FILE INDEX = "
					+ data.getInt("index") + ", FILEPATH = "
					+ data.getString("FILEPATH"));
			break;
		}
		// Bundle keys are case-sensitive: this case reads INDEX and URL, while cases 0 and 12 read
		// index. An absent key logs 0 or null.
		case 13: {
			/** 播放网络文件出错的消息 */
			Log.e("123", "uiHandler MSG_STATUS_ERROR_PLAY_URL INDEX = "
					+ data.getInt("INDEX") + ", URL = "
					+ data.getString("URL"));
			break;
		}
		case 11: {
			/** 播放器未能准备好的消息 */
			Log.e("123", "uiHandler MSG_STATUS_ERROR_NOT_PREPARED");
			break;
		}
		case 10: {
			/** 播放器初始化失败的消息 */
			Log.e("123", "uiHandler MSG_STATUS_ERROR_INIT ERROR = "
					+ data.getString("ERROR"));
			break;
		}
		default:
			Log.e("123", "uiHandler default what = " + msg.what);
			break;
		}
	}

}
