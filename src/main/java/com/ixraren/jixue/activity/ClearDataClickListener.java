/*
 * Deletes every stored chat through the ChatMessageStore singleton when tapped, shows a success or
 * failure toast, and closes the settings dialog if one is showing.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.db.ChatMessageStore;
import com.ixraren.jixue.util.ToastHelper;

class ClearDataClickListener implements View.OnClickListener {
	final SystemSettingActivity owner;

	ClearDataClickListener(SystemSettingActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		if (ChatMessageStore.getInstance().clearAllChats()) {
			ToastHelper.showToastText("清除完成");
		} else {
			ToastHelper.showToastText("清除失败，请重试");
		}
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}
}
