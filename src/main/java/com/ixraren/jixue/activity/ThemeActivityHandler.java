/*
 * Handles messages for the theme screen: message 0 makes its share button visible, and other codes
 * are ignored.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ThemeActivityHandler extends Handler {

	ThemeActivityHandler(TupoThemeActivity tupoThemeActivity) {
		owner = tupoThemeActivity;
	}

	final TupoThemeActivity owner;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.shareButton.setVisibility(View.VISIBLE);// 显示分享
			break;
		}
	}
}
