/*
 * Clears the app cache when the settings button is tapped, reports how much was freed in a toast,
 * refreshes the owner's cache-size label and closes the owner's dialog if one is showing.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ToastHelper;

class ClearCacheClickListener implements View.OnClickListener {
	final SystemSettingActivity owner;

	ClearCacheClickListener(SystemSettingActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// The size is measured before clearing so that the toast reports the amount removed rather
		// than what is left afterwards.
		String cacheSize = FileUtils.formatSize(FileUtils.getCacheSize());
		if (FileUtils.clearCache()) {
			ToastHelper.showToastText("共清理" + cacheSize + "缓存");
		} else {
			ToastHelper.showToastText("清除缓存异常，请稍后重试！");
		}
		owner.clearCacheItem.setText(FileUtils
				.formatSize(FileUtils.getCacheSize()));
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}
}
