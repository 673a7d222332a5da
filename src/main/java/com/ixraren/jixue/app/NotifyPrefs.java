/*
 * Notification settings kept in the notify shared-preferences file. Each boolean key is suffixed
 * with the current user's id, so every account keeps its own values.
 */
package com.ixraren.jixue.app;

import com.cybetor.data.prefs.BasePreferences;
import com.ixraren.jixue.activity.MainApplication;

public class NotifyPrefs extends BasePreferences {

	private static NotifyPrefs instance;

	/**
	 * Base key names only; getBoolean and putBoolean append the user id, so sound_flag for user 42
	 * becomes sound_flag42.
	 */
	public static final String KEY_SHOW_MSG = "show_msg_flag";
	public static final String KEY_SOUND = "sound_flag";
	public static final String KEY_VIBRATE = "vibrate_flag";

	private NotifyPrefs() {
		prefs = MainApplication.instance.getSharedPreferences("notify", 0);
	}

	public static NotifyPrefs getInstance() {
		if (instance == null) {
			synchronized (NotifyPrefs.class) {
				if (instance == null)
					instance = new NotifyPrefs();
			}
		}
		return instance;
	}

	// 每个用户单独保存设置
	@Override
	public synchronized boolean getBoolean(String key, boolean defaultValue) {
		return super.getBoolean(key + MainApplication.userInfo.userId, defaultValue);
	}

	@Override
	public synchronized void putBoolean(String key, boolean value) {
		super.putBoolean(key + MainApplication.userInfo.userId, value);
	}
}
