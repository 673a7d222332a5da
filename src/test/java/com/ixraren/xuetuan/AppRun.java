package com.ixraren.xuetuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.BaseStartActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.AppSettings;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.app.NotifyManager;
import com.ixraren.jixue.app.NotifyPrefs;
import com.ixraren.jixue.cache.InputTextPrefs;
import com.ixraren.jixue.cache.XuetuanMentionPrefs;
import com.ixraren.jixue.db.ChatMessageStore;
import com.ixraren.jixue.db.ContactDao;
import com.ixraren.jixue.db.ConversationStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import server.StandInServer;

/** What the tests do as the device and the user: run the looper, open what a screen starts, read the texts shown. */
public class AppRun {

	/** Points the app at the server through its own setting; the launcher reads it. */
	public static void useServer(String baseUrl) {
		PreferenceStore.getInstance().putString("serverip", baseUrl);
	}

	/** The app's stores that live as long as its process; each test's app is a new process. */
	private static final Class<?>[] STORES = {PreferenceStore.class, AppSettings.class, NotifyPrefs.class, XuetuanMentionPrefs.class,
			InputTextPrefs.class, ConversationStore.class, ContactDao.class, ChatMessageStore.class, NotifyManager.class};
	/** Routes the hosts the app names for object storage and its public files to the server, as a device's HTTP proxy setting does. */
	public static void useProxy(StandInServer server) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** The bytes a URL serves, fetched as the app's image loader does. */
	public static byte[] fetch(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		in.close();
		return out.toByteArray();
	}

	/** A stand-in server that the app, logged out and past its onboarding, is pointed at. */
	public static StandInServer startServer() throws Exception {
		for (Class<?> store : STORES) {
			Field instance = store.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		StandInServer server = StandInServer.start();
		useServer(server.baseUrl());
		useProxy(server);
		AppSettings.getInstance().putBoolean(BaseStartActivity.FIRST_RUN_KEY, false);
		// the grade a new install starts with, whose groups the seed holds (a test may have switched it)
		PreferenceStore.getInstance().putString("grade_home", GradeConfig.defaultGrade);
		MainApplication.userInfo.logout();
		return server;
	}

	/** Runs the main looper for about ms, letting background requests finish and post back. */
	public static void settle(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** Opens the screen that the given one started, or null. */
	public static Activity next(Activity screen) throws Exception {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The launcher, one second of splash, and the screen it opens. */
	public static Activity launch() throws Exception {
		Activity start = Robolectric.buildActivity(com.ixraren.jixue.activity.StartActivity.class).setup().get();
		// the splash waits a second; a loaded machine may take longer to get there
		for (int i = 0; i < 50 && shadowOf(start).peekNextStartedActivity() == null; i++) {
			settle(200);
		}
		return next(start);
	}

	/** Logs in by phone from the me tab's photo; home stays on the me tab. */
	public static void logIn(Activity home, String phone, String password) throws Exception {
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(3).performClick();
		settle(200);
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		Activity login = next(home);
		((TextView) login.findViewById(ResourceIds.Id2.edit_user_phone)).setText(phone);
		((TextView) login.findViewById(ResourceIds.Id2.edit_user_pwd)).setText(password);
		login.findViewById(ResourceIds.Id2.bt_login).performClick();
		settle(1000);
	}

	/** Hands the result the picker set back to the screen that started it, as the system does when the picker closes. */
	public static void returnResult(Activity caller, Activity picker) {
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	/** Does what the device's alarm does for the app that is on top: runs the service it scheduled. */
	@SuppressWarnings("unchecked")
	public static void runScheduledService(Context context) throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(context, context.getClass());
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create().startCommand(0, 1);
		settle(1500);
	}

	/** The texts shown in root once they hold text, waiting up to five seconds for it. */
	public static String waitFor(View root, String text) throws InterruptedException {
		for (int i = 0; i < 25 && !texts(root).contains(text); i++) {
			settle(200);
		}
		return texts(root);
	}

	/** The first shown text view under root that reads text, or null. */
	public static View find(View root, String text) {
		if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the text as a user does: the view around it that takes the tap, or its list row. */
	public static void tap(View root, String text) throws Exception {
		waitFor(root, text);
		View view = find(root, text);
		while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.hasOnClickListeners()) {
			view.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		}
		settle(500);
	}

	/** The texts of the views of root that are shown, one per line. */
	public static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
