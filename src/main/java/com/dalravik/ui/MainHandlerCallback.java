/*
 * Consumes every recorder message: the switch has only a default branch, and returning true stops
 * the Handler's own handleMessage.
 */
package com.dalravik.ui;

import android.os.Handler;
import android.os.Message;

class MainHandlerCallback implements Handler.Callback {

	final MainActivity activity;

	MainHandlerCallback(MainActivity a) {
		activity = a;
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		default:
			break;
		}

		return true;
	}

}
