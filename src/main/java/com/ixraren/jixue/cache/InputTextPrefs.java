/*
 * Hands out one shared preferences object backed by the app-private SharedPreferences file
 * "input_text", created on the first getInstance call.
 */
package com.ixraren.jixue.cache;

import android.content.Context;

import com.cybetor.base.BaseApplication;
import com.cybetor.data.prefs.BasePreferences;
import com.cybetor.data.prefs.PreferenceStore;

/**
 * 
 * 保存输入框的内容
 *
 */
public class InputTextPrefs extends BasePreferences {
	
	private static InputTextPrefs instance = null;
	
	private InputTextPrefs() {
		prefs = BaseApplication.instance.getSharedPreferences("input_text", Context.MODE_PRIVATE);
	}
	
	public static InputTextPrefs getInstance() {
		if (instance == null) {
			// Rechecking inside the lock on PreferenceStore.class stops two racing first callers
			// from both constructing an instance.
			synchronized (PreferenceStore.class) {
				if (instance == null)
					instance = new InputTextPrefs();
			}
		}

		return instance;
	}

}
