package com.ixraren.xuetuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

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

	/**
	 * The launcher and home, logged in from the me tab's photo by phone, or by QQ as the openid when
	 * there is no password; home stays on the me tab.
	 */
	public static Activity logIn(String phone, String password) throws Exception {
		Activity home = launch();
		settle(500);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(3).performClick();
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		Activity login = next(home);
		if (password == null) {
			System.setProperty("signin.qq.openid", phone);
			login.findViewById(ResourceIds.Id2.bt_login_qq).performClick();
		} else {
			((EditText) login.findViewById(ResourceIds.Id2.edit_user_phone)).setText(phone);
			((EditText) login.findViewById(ResourceIds.Id2.edit_user_pwd)).setText(password);
			login.findViewById(ResourceIds.Id2.bt_login).performClick();
		}
		settle(1500);
		return home;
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

	/** Writes 16-bit mono PCM at rate: seconds of silence, then seconds of speech-like sound (a 150 Hz voice in syllables of a quarter second). */
	public static File speech(File file, int rate, double silence, double voiced) throws IOException {
		int quiet = (int) (silence * rate), n = quiet + (int) (voiced * rate);
		ByteBuffer pcm = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < n; i++) {
			double t = (double) (i - quiet) / rate;
			double voice = Math.sin(2 * Math.PI * 150 * t) + Math.sin(2 * Math.PI * 300 * t) / 2 + Math.sin(2 * Math.PI * 450 * t) / 4;
			pcm.putShort((short) (i < quiet ? 0 : 6000 * Math.sin(Math.PI * (t * 4 % 1)) * voice));
		}
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), pcm.array());
		return file;
	}

	/** The device's microphone: each AudioRecord hears the PCM file in real time at its sample rate, then silence. */
	public static void microphone(File pcm) throws IOException {
		final ByteBuffer sound = ByteBuffer.wrap(Files.readAllBytes(pcm.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		// asked at every read, so each AudioRecord keeps its own source
		final Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = Collections.synchronizedMap(new WeakHashMap<AudioRecord, ShadowAudioRecord.AudioRecordSource>());
		ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> new ShadowAudioRecord.AudioRecordSource() {
			final long start = System.nanoTime();
			long heard;

			@Override
			public int readInShortArray(short[] data, int offset, int count, boolean blocking) {
				heard += count;
				long wait = start + heard * 1000000000L / record.getSampleRate() - System.nanoTime();
				try {
					Thread.sleep(Math.max(0, wait / 1000000));
				} catch (InterruptedException e) {
					return 0;
				}
				for (int i = 0; i < count; i++) {
					int at = (int) (heard - count + i) * 2;
					data[offset + i] = at + 1 < sound.limit() ? sound.getShort(at) : 0;
				}
				return count;
			}
		}));
	}

	private static final List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<MediaPlayer>());

	/** The device's speaker: a player plays a local MP3 for the length of its frames and a URL, which the runner does not fetch, for three seconds. */
	public static void speaker() {
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// a player given an open file knows its path, as the device's does
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			try {
				return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + ReflectionHelpers.getField(fd, "fd"))).toString();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			File file = new File(sourceOf(source));
			return new ShadowMediaPlayer.MediaInfo(file.isFile() ? mp3Length(file) : 3000, 0);
		});
	}

	/** What the speaker plays now: the file or URL of the player that is playing, or null. */
	public static String playing() {
		synchronized (players) {
			for (MediaPlayer player : players) {
				ShadowMediaPlayer shadow = shadowOf(player);
				if (shadow.getState() == ShadowMediaPlayer.State.STARTED) {
					return sourceOf(shadow.getDataSource());
				}
			}
		}
		return null;
	}

	private static String sourceOf(DataSource source) {
		return ReflectionHelpers.getField(source, "dataSource");
	}

	/** An MP3 file's length in ms, counted from its Layer III frame headers as a player does; 0 for what is not one. */
	public static int mp3Length(File file) {
		byte[] b;
		try {
			b = Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			return 0;
		}
		int[] v1 = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
		int[] v2 = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };
		long samples = 0;
		int rate = 0;
		for (int i = 0; i + 4 <= b.length;) {
			int version = (b[i + 1] >> 3) & 3, kbpsIndex = (b[i + 2] >> 4) & 15, rateIndex = (b[i + 2] >> 2) & 3;
			if ((b[i] & 0xff) != 0xff || (b[i + 1] & 0xe0) != 0xe0 || version == 1 || ((b[i + 1] >> 1) & 3) != 1
					|| kbpsIndex == 0 || kbpsIndex == 15 || rateIndex == 3) {
				break;
			}
			rate = new int[] { 11025, 12000, 8000 }[rateIndex] << (version == 0 ? 0 : version - 1);
			boolean mpeg1 = version == 3;
			samples += mpeg1 ? 1152 : 576;
			i += (mpeg1 ? 144000 * v1[kbpsIndex] : 72000 * v2[kbpsIndex]) / rate + ((b[i + 2] >> 1) & 1);
		}
		return rate == 0 ? 0 : (int) (samples * 1000 / rate);
	}
}
