package com.ixraren.jixue.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.activity.SystemSettingActivity;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The update from the settings page's version check: the version dialog's download runs
 * UpdateDownloadService on the archive the server serves, its progress in a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private StandInServer server;
	private Activity settings;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
		// no version answer is kept yet, as on a fresh start of the app
		MainApplication.currentUser = null;
		System.setProperty("signin.qq.openid", "seed-qq-1001");
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("signin.qq.openid");
	}

	/** Signs in from the me tab and opens the settings from it. */
	private void openSettings() throws Exception {
		Activity home = AppRun.launch();
		AppRun.settle(500);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(3).performClick();
		AppRun.settle(200);
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		AppRun.next(home).findViewById(ResourceIds.Id2.bt_login_qq).performClick();
		AppRun.settle(2000);
		home.findViewById(ResourceIds.Id2.more_setting).performClick();
		settings = AppRun.next(home);
		assertEquals(SystemSettingActivity.class, settings.getClass());
	}

	/** Taps the version check and the version dialog's 立即更新; gives the service it started. */
	private Intent update() throws Exception {
		settings.findViewById(ResourceIds.Id2.account_setting_new_version).performClick();
		AppRun.settle(1000);
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.ok).performClick();
		return shadowOf(MainApplication.instance).getNextStartedService();
	}

	/** Does what the system does with the started service: runs it, and waits for its download. */
	private static Notification run(Intent service) throws Exception {
		Robolectric.buildService(UpdateDownloadService.class, service).create().startCommand(0, 1);
		AppRun.settle(1500);
		NotificationManager manager = (NotificationManager) MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(0);
	}

	@Test
	public void newVersionDownloadsWithItsProgressInANotification() throws Exception {
		openSettings();
		Intent service = update();
		assertEquals(UpdateDownloadService.class.getName(), service.getComponent().getClassName());
		Notification done = run(service);

		View shown = done.contentView.apply(MainApplication.instance, new FrameLayout(MainApplication.instance));
		assertEquals("100%", ((TextView) shown.findViewById(ResourceIds.Id2.notificationPercent)).getText().toString());
		assertEquals(100, ((ProgressBar) shown.findViewById(ResourceIds.Id2.notificationProgress)).getProgress());
		assertEquals("下载成功，点击安装", shadowOf(done).getContentText());
		String url = MainApplication.currentUser.language;
		assertTrue(url, url.endsWith("/files/xuetuan-1.1.apk"));
		assertTrue(new File(FileUtils.getLocalPath(url)).length() > 32 * 1024);

		// the archive is no APK signed like this app: no install dialog, it is fetched again
		assertEquals(UpdateDownloadService.class.getName(), update().getComponent().getClassName());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void failedDownloadOffersARetry() throws Exception {
		server.state().app(MainApplication.packageName).put("download_path", "/files/xuetuan-9.9.apk");
		openSettings();
		Notification failed = run(update());
		assertEquals("下载失败,点击重试!", shadowOf(failed).getContentText());
		Intent retry = shadowOf(failed.contentIntent).getSavedIntent();
		assertEquals(UpdateDownloadService.class.getName(), retry.getComponent().getClassName());
	}
}
