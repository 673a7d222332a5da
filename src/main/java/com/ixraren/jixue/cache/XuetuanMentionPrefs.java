/*
 * Hands out one shared preferences object backed by the app-private SharedPreferences file
 * "xuetuan_mention", built lazily on the first getInstance call.
 */
package com.ixraren.jixue.cache;

import android.content.Context;

import com.cybetor.base.BaseApplication;
import com.cybetor.data.prefs.BasePreferences;
import com.cybetor.data.prefs.PreferenceStore;

/** xuetuan_mention 的偏好存储 */
public class XuetuanMentionPrefs extends BasePreferences {
	private static XuetuanMentionPrefs instance = null;

	private XuetuanMentionPrefs() {
		prefs = BaseApplication.instance.getSharedPreferences("xuetuan_mention", Context.MODE_PRIVATE);
	}

	public static XuetuanMentionPrefs getInstance() {
		if (instance == null) {
			// Locks on PreferenceStore.class, the same monitor InputTextPrefs uses, so the first
			// creations of both classes run one at a time.
			synchronized (PreferenceStore.class) {
				if (instance == null)
					instance = new XuetuanMentionPrefs();
			}
		}

		return instance;
	}

}
