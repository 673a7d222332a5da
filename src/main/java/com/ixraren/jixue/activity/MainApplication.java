/*
 * Sets up process-wide state at app start and exposes it through static fields that other screens
 * read. onCreate first fills package, version, screen and manifest meta-data values. It then
 * restores a saved login session from preferences and registers the WeChat API with the student or
 * teacher app id. After that it initializes the image, file, bitmap and audio helpers and loads
 * poll intervals. The static fields keep their Java defaults until onCreate has run. As an
 * uncaught-exception handler, the class prints a marker and exits the process.
 */
package com.ixraren.jixue.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cybetor.base.BaseApplication;
import com.cybetor.data.prefs.PreferenceStore;
import com.dalravik.player.AudioPlayerManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.Models.Options;
import com.ixraren.jixue.model.LoginSession;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.ChannelHelper;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.ResourceIds;

public class MainApplication extends BaseApplication implements Thread.UncaughtExceptionHandler {
	public static boolean debugMode;
	public static int userType;//userType=1表示学生；userType=2表示老师；

	public static LoginSession userInfo;

	public static Options currentUser;

	public static float density;
	public static int screenWidth;
	public static int screenHeight;
	public static String versionName;
	public static int versionCode;
	public static String packageName;
	public static String channel;
	public static int launchCount;

	public static IWXAPI wxApi;

	public static boolean pendingUpdate;
	public static int channelForegroundPollInterval;
	public static int channelBackgroundPollInterval;
	public static int chatForegroundPollInterval;
	public static int chatBackgroundPollInterval;

	public static String umengAppKey;
	public static String deviceId;
	/** How the user signed in: 1 QQ, 2 WeChat. */
	public static int loginType;
	public static boolean mainActivityRunning;

	@Override
	public void onCreate() {
		DebugLog.logInfo("TupoApp onCreate");

		super.onCreate();
		packageName = getPackageName();
		// Version info is loaded before debugMode is read from meta-data, so a failure here
		// normally still sees debugMode false and prints nothing.
		loadVersionInfo(this);
		initScreenConstants();
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Bundle getters return false and 0 for absent keys; with USER_TYPE missing, userType
			// stays 0 and no WeChat API is created below.
			debugMode = ai.metaData.getBoolean("TEST");
			userType = ai.metaData.getInt("USER_TYPE");
			channel = ChannelHelper.getChannelOrDefault(this, "learning_app");
		} catch (PackageManager.NameNotFoundException e) {
			if (debugMode) {
				e.printStackTrace();
			}
			// Failing to find the app's own package ends the process instead of continuing with
			// default settings.
			System.exit(0);
		}

		if (debugMode) {
			// Only in test builds can the server base URL be overridden by a saved serverip
			// preference, which falls back to the current baseUrl.
			ApiEndpoints.setBaseUrl(PreferenceStore.getInstance().getString("serverip", ApiEndpoints.baseUrl));
		}

		// A fresh session is created before the saved profile is parsed; if parsing throws, the
		// session is logged out rather than startup failing.
		userInfo = new LoginSession();
		try {
			String selfData = PreferenceStore.getInstance().getString("selfInfo", "");
			if (!TextUtils.isEmpty(selfData)) {
				ApiJsonParser.dispatchDetail(selfData);
			}
		} catch (Exception e) {
			if (debugMode) {
				e.printStackTrace();
			}
			userInfo.logout();
		}

		if (userType == 1) {
			wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(ResourceIds.StringIds.APP_ID_WECHAT_STUDENT), true);
			wxApi.registerApp(getResources().getString(ResourceIds.StringIds.APP_ID_WECHAT_STUDENT));
		} else if (userType == 2) {
			wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(ResourceIds.StringIds.APP_ID_WECHAT_TEACHER), true);
			wxApi.registerApp(getResources().getString(ResourceIds.StringIds.APP_ID_WECHAT_TEACHER));
		}
		Fresco.initialize(this);
		FileUtils.init();
		BitmapUtil.initSizes();

		// Poll intervals default to 3 in the foreground and 15 in the background, for both channel
		// and chat, unless preferences hold other values.
		channelForegroundPollInterval = PreferenceStore.getInstance().getInt("channel_foreground_poll_interval", 3);
		channelBackgroundPollInterval = PreferenceStore.getInstance().getInt("channel_background_poll_interval", 15);
		chatForegroundPollInterval = PreferenceStore.getInstance().getInt("chat_foreground_poll_interval", 3);
		chatBackgroundPollInterval = PreferenceStore.getInstance().getInt("chat_background_poll_interval", 15);
		AudioPlayerManager.init(getApplicationContext());
	}

	private void initScreenConstants() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;
		// Width is always the shorter side and height the longer, so values match across
		// orientations; for example a 1920x1080 landscape display gives screenWidth 1080 and
		// screenHeight 1920.
		if (metrics.widthPixels > metrics.heightPixels) {
			screenWidth = metrics.heightPixels;
			screenHeight = metrics.widthPixels;
		} else {
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}
		DebugLog.logDebug("initConstant density = " + density + ", screenWidth = " + screenWidth + ", screenHeight = " + screenHeight);
	}

	@Override
	public void onTerminate() {
		DebugLog.logInfo("TupoApp onTerminate");
		super.onTerminate();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// Any uncaught exception routed here ends the process with status 0 after printing a
		// marker line.
		System.out.println("uncaughtException");
		System.exit(0);
	}

	private void loadVersionInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
			if (TextUtils.isEmpty(versionName)) {
				// TextUtils.isEmpty also covers null, so after a successful lookup versionName is
				// never null.
				versionName = "";
			}
			versionCode = info.versionCode;
		} catch (Exception e) {
			if (debugMode) {
				e.printStackTrace();
			}
		}
	}

}
