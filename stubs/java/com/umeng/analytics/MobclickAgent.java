// Stand-in for the Umeng analytics agent (MobclickAgent): events with or without parameters. An
// analytics stand-in records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
	}
}
