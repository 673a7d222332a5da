package com.ixraren.course;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.xuetuan.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * What the course app's tests do as the device: one stand-in server for the whole run, since the
 * app builds its /qualitycourse addresses (CourseUrls) once, when it first loads them.
 */
public class CourseRun {
	private static StandInServer server;

	public static StandInServer server() throws Exception {
		if (server == null) {
			server = StandInServer.start();
		}
		return server;
	}

	/** Starts the app on the server as a device does (the setting stored, then the process start) and opens its launcher. */
	public static Activity launch() throws Exception {
		AppRun.useServer(server().baseUrl());
		Application app = RuntimeEnvironment.getApplication();
		app.onCreate();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(type, launcher).setup().get();
		AppRun.waitFor(home.getWindow().getDecorView(), "高考数学冲刺团");
		return home;
	}

	/** The shown row of the list (or other group) whose texts hold text, or null. */
	public static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRun.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}
}
