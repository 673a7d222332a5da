package com.cybetor.logger;

import android.util.Log;

/**
 * Debug log of the library, under one tag.
 */
public class PrettyLogger {

	private static final String TAG = "cybetor";

	public static void debug(String message) {
		Log.d(TAG, message);
	}
}
