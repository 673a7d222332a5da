package com.ixraren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.dalravik.res.AppResources.ButtonIds;
import com.ixraren.course.CourseTestRunner;
import com.ixraren.course.activity.TupoCourseApp;
import com.ixraren.xuetuan.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/**
 * Starts a program of this tree under Robolectric and follows it to its first real screen, printing
 * each screen's class and visible texts and writing a PNG of each to target/screens/. Not a test:
 * run it with `mvn -B -q test -Dtest=AppStart -Dprogram=main` (see the README).
 */
@RunWith(CourseTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	private static final String PROGRAM = System.getProperty("program", "main");
	private int shot;

	/** The main app: launcher, onboarding on the first run, the home screen; -Dsignin=phone|qq|wechat signs in there. */
	@Test
	public void main() throws Exception {
		Assume.assumeTrue("main".equals(PROGRAM));
		StandInServer server = StandInServer.start();
		try {
			PreferenceStore.getInstance().putString("serverip", server.baseUrl());
			com.ixraren.xuetuan.AppRun.useProxy(server);
			Activity screen = Robolectric.buildActivity(classOf("com.ixraren.jixue.activity.StartActivity")).setup().get();
			show(screen);
			while (!screen.getClass().getName().equals("com.ixraren.xuetuan.MainActivity")) {
				screen = follow(screen);
			}
			// the home tab's other pages: live groups and quality courses
			android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) screen.findViewById(com.ixraren.xuetuan.ResourceIds.Id2.pager);
			for (int page = 1; page < pages.getAdapter().getCount(); page++) {
				pages.setCurrentItem(page);
				show(screen);
			}
			pages.setCurrentItem(0);
			String signin = System.getProperty("signin", "");
			if (!signin.isEmpty()) {
				screen = signIn(screen, signin);
			}
		} finally {
			server.stop();
		}
	}

	/** The course app, on its own manifest: its launcher, the course outline of its grade. */
	@Test
	@Config(application = TupoCourseApp.class)
	public void course() throws Exception {
		Assume.assumeTrue("course".equals(PROGRAM));
		StandInServer server = StandInServer.start();
		try {
			PreferenceStore.getInstance().putString("serverip", server.baseUrl());
			// the app reads the setting as its process starts: start it again now that the setting is there
			Application app = RuntimeEnvironment.getApplication();
			app.onCreate();
			Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			show(Robolectric.buildActivity(classOf(launcher.getComponent().getClassName()), launcher).setup().get());
		} finally {
			server.stop();
		}
	}

	/** The sort-list demo: the library's demo screen, whose button opens the sorted list. */
	@Test
	public void sortlist() throws Exception {
		Assume.assumeTrue("sortlist".equals(PROGRAM));
		Activity demo = Robolectric.buildActivity(com.cybetor.MainActivity.class).setup().get();
		show(demo);
		demo.findViewById(com.cybetor.ResourceIds.Id.SortListView).performClick();
		follow(demo);
	}

	/**
	 * The audio library's demo screen, which no launcher opens: its buttons record from the device's microphone (a PCM
	 * file the run makes, a second of silence then two of speech), play the recording and walk the playlist.
	 */
	@Test
	public void audio() throws Exception {
		Assume.assumeTrue("audio".equals(PROGRAM));
		AppRun.microphone(AppRun.speech(new File("target/speech.pcm"), 8000, 1, 2));
		AppRun.speaker();
		Activity demo = Robolectric.buildActivity(classOf("com.dalravik.ui.MainActivity")).setup().get();
		show(demo);
		int[] taps = { ButtonIds.bt_record_start, ButtonIds.bt_record_stop, ButtonIds.bt_record_play, ButtonIds.bt_start_play,
				ButtonIds.bt_start_next, ButtonIds.bt_start_next, ButtonIds.bt_start_back, ButtonIds.bt_start_pause,
				ButtonIds.bt_start_continue, ButtonIds.bt_start_stop };
		for (int tap : taps) {
			TextView button = (TextView) demo.findViewById(tap);
			button.performClick();
			settle(tap == ButtonIds.bt_record_start ? 3400 : 1000);
			List<ShadowLog.LogItem> status = ShadowLog.getLogsForTag("123");
			System.out.println("   [" + button.getText() + "] speaker: " + AppRun.playing()
					+ (status.isEmpty() ? "" : "; demo: " + status.get(status.size() - 1).msg)
					+ (tap == ButtonIds.bt_record_stop ? "; recorded: " + AppRun.mp3Length(new File(Environment.getExternalStorageDirectory(), "temp.mp3")) + " ms of MP3" : ""));
		}
	}

	/** The next screen the current one opens, driving it where it waits for the user. */
	private Activity follow(Activity screen) throws Exception {
		for (int i = 0; i < 100; i++) {
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(screen.getApplication()).getNextStartedActivity();
			}
			if (next != null) {
				Activity opened = Robolectric.buildActivity(classOf(next.getComponent().getClassName()), next).setup().get();
				show(opened);
				return opened;
			}
			if (screen.getClass().getSimpleName().equals("GuideActivity")) {
				tapStart(screen);
			}
			settle(100);
		}
		throw new IllegalStateException(screen.getClass().getName() + " opened no screen");
	}

	/** The onboarding pages: swipe to the last page, whose start button goes home. */
	private void tapStart(Activity guide) throws Exception {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(com.ixraren.xuetuan.ResourceIds.Id2.splash_vp);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		settle(100);
		show(guide);
		guide.findViewById(com.ixraren.xuetuan.ResourceIds.Id2.btn_start).performClick();
	}

	/** Signs in from the me tab's log-in entry by phone, or with the QQ or WeChat stand-in, then shows home again. */
	private Activity signIn(Activity home, String platform) throws Exception {
		if ("qq".equals(platform)) {
			System.setProperty("signin.qq.openid", System.getProperty("signin.qq.openid", "seed-qq-1001"));
			System.setProperty("signin.qq.nickname", System.getProperty("signin.qq.nickname", "小明"));
		} else if ("wechat".equals(platform)) {
			System.setProperty("signin.wechat.openid", System.getProperty("signin.wechat.openid", "wx-start-1"));
			System.setProperty("signin.wechat.unionid", System.getProperty("signin.wechat.unionid", "wx-union-start-1"));
			System.setProperty("signin.wechat.nickname", System.getProperty("signin.wechat.nickname", "小明"));
		}
		Intent login = new Intent();
		login.setComponent(new ComponentName(home, "com.ixraren.jixue.activity.LoginActivity"));
		login.putExtra("inside_login", true);
		Activity screen = Robolectric.buildActivity(classOf("com.ixraren.jixue.activity.LoginActivity"), login).setup().get();
		show(screen);
		int button = "qq".equals(platform) ? com.ixraren.xuetuan.ResourceIds.Id2.bt_login_qq : com.ixraren.xuetuan.ResourceIds.Id2.bt_login_wechat;
		if ("phone".equals(platform)) {
			((TextView) screen.findViewById(com.ixraren.xuetuan.ResourceIds.Id2.edit_user_phone)).setText(System.getProperty("signin.phone", "13800001001"));
			((TextView) screen.findViewById(com.ixraren.xuetuan.ResourceIds.Id2.edit_user_pwd)).setText(System.getProperty("signin.password", "xuetuan1001"));
			button = com.ixraren.xuetuan.ResourceIds.Id2.bt_login;
		}
		screen.findViewById(button).performClick();
		for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
			settle(100);
		}
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			show(Robolectric.buildActivity(classOf(next.getComponent().getClassName()), next).setup().get());
		}
		runScheduledService(home);
		// the tab bar: home, messages, Q&A, me, tribe
		ViewGroup tabs = (ViewGroup) home.findViewById(com.ixraren.xuetuan.ResourceIds.Id2.tabs);
		for (int tab : new int[] { 1, 2, 3, 4, 0 }) {
			tabs.getChildAt(tab).performClick();
			show(home);
		}
		return home;
	}

	/** Does what the device's alarm does: runs the service the app scheduled (the polling of /channel). */
	@SuppressWarnings("unchecked")
	private static void runScheduledService(Context context) throws Exception {
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		if (alarm != null && alarm.operation != null) {
			// the device reports the app's task on top, as it is
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.topActivity = new ComponentName(context, context.getClass());
			shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create().startCommand(0, 1);
			settle(1500);
		}
	}

	/** Runs the main looper for about ms, letting background requests finish and post back. */
	private static void settle(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(String name) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(name);
	}

	/** Prints the screen's class and texts and writes its picture. */
	private void show(Activity screen) throws Exception {
		settle(1500);
		View root = screen.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		System.out.println("== " + screen.getClass().getName());
		for (String t : texts) {
			System.out.println("   " + t);
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, String.format("%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   -> " + png.getPath());
	}

	private static void collectTexts(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim().replace('\n', ' '));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
