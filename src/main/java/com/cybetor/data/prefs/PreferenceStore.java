package com.cybetor.data.prefs;

import android.content.Context;

import com.cybetor.base.BaseApplication;

/**
 * The application's settings: cookie, session, server address, grades, poll intervals.
 */
public class PreferenceStore extends BasePreferences {
	private static PreferenceStore instance;

	private PreferenceStore() {
		prefs = BaseApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static PreferenceStore getInstance() {
		if (instance == null) {
			synchronized (PreferenceStore.class) {
				if (instance == null)
					instance = new PreferenceStore();
			}
		}
		return instance;
	}
}
