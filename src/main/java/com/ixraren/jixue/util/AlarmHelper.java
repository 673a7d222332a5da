/*
 * Schedules and cancels a repeating alarm that starts a service with a given action. Both methods
 * build the same PendingIntent from the same component, action and request code 0. Because of
 * that, cancelService only stops an alarm that startRepeatingService set up with a matching class
 * and action.
 */
package com.ixraren.jixue.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * AlarmManager API
 */
public class AlarmHelper {

	/**
	 * 定时执行服务
	 */
	public static void startRepeatingService(Context context, int seconds, Class<?> named, String intent) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent service = new Intent(context, named);
		service.setAction(intent);
		PendingIntent sender = PendingIntent.getService(context, 0, service, PendingIntent.FLAG_UPDATE_CURRENT);
		// The first run is due at once, and later runs follow every seconds*1000 ms, computed as
		// an int; for example, 30 seconds gives 30000.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), seconds * 1000, sender);
	}

	/**
	 * 停掉定时服务
	 */
	public static void cancelService(Context context, Class<?> named, String intent) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent service = new Intent(context, named);
		service.setAction(intent);
		PendingIntent sender = PendingIntent.getService(context, 0, service, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(sender);
	}
}
