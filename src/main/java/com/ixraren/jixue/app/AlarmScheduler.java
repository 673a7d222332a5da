/*
 * Schedules and cancels a repeating alarm that starts a given service with a given action. It
 * works through one lazily created wrapper around the system AlarmManager. Both calls build the
 * same intent, so cancel matches what startRepeating set up.
 */
package com.ixraren.jixue.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ixraren.jixue.activity.MainApplication;

public class AlarmScheduler {

	private static AlarmScheduler instance;
	private AlarmManager alarmManager;

	/**
	 * The repeat period is fixed at 1000 ms, so startRepeating with delay 500 fires at now+500,
	 * now+1500, now+2500 and so on.
	 */
	public static final int INTERVAL_MS = 1000;

	private AlarmScheduler() {
		alarmManager = (AlarmManager) MainApplication.instance.getSystemService(Context.ALARM_SERVICE);
	}

	public static AlarmScheduler getInstance() {
		if (instance == null) {
			synchronized (AlarmScheduler.class) {
				if (instance == null)
					instance = new AlarmScheduler();
			}
		}
		return instance;
	}

	public void startRepeating(int delay, Class<?> serviceClass, String action) {
		Intent intent22 = new Intent(MainApplication.instance, serviceClass);
		intent22.setAction(action);
		// Request code 0 with FLAG_UPDATE_CURRENT means a second call for the same service and
		// action replaces the earlier alarm rather than adding another.
		PendingIntent pendingIntent = PendingIntent.getService(MainApplication.instance, 0, intent22,
		        PendingIntent.FLAG_UPDATE_CURRENT);
		long realtime = SystemClock.elapsedRealtime();
		// The first trigger is delay milliseconds from now, measured on the
		// elapsed-realtime clock.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, realtime + delay, INTERVAL_MS, pendingIntent);
	}

	public void cancel(Class<?> serviceClass, String action) {
		Intent intent22 = new Intent(MainApplication.instance, serviceClass);
		intent22.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(MainApplication.instance, 0, intent22,
		        PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pendingIntent);
	}
}
