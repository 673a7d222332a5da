package com.cybetor.data.prefs;

import android.content.SharedPreferences;

/**
 * A SharedPreferences file with synchronized typed reads and writes; subclasses open the file.
 */
public class BasePreferences {
	protected SharedPreferences prefs;

	public synchronized String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public synchronized void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public synchronized int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public synchronized void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public synchronized long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public synchronized void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public synchronized boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public synchronized void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
