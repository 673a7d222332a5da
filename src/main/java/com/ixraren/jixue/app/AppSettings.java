package com.ixraren.jixue.app;

import android.content.Context;

import com.cybetor.base.BaseApplication;
import com.cybetor.data.prefs.BasePreferences;
import com.cybetor.data.prefs.PreferenceStore;

/** Flags of the app itself, such as the first run, kept apart from the user's settings. */
public class AppSettings extends BasePreferences {
	private static AppSettings instance;

	private AppSettings() {
		prefs = BaseApplication.instance.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
	}

	public static AppSettings getInstance() {
		if (instance == null) {
			synchronized (PreferenceStore.class) {
				if (instance == null)
					instance = new AppSettings();
			}
		}
		return instance;
	}
}
