/*
 * Downloads an app update file while showing a progress notification. onStartCommand builds the
 * notification first, then startDownload starts a DownloadTask thread unless a download is already
 * marked as running. The task calls downloadFile, which streams to the local file and updates the
 * notification in 5% steps. The result goes to DownloadHandler, which reuses the same
 * notification, pending intent and id to offer install or retry.
 */
package com.ixraren.jixue.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ixraren.jixue.activity.StartActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloadService extends Service {

	// 超时配置
	private static final int TIMEOUT_MS = 10000;
	/**
	 * onStartCommand returns this value, and 2 equals Service.START_NOT_STICKY, so the system does
	 * not recreate the service after killing it.
	 */
	private static final int RETURN_STICKY = 2;
	private static final int REQUEST_CODE = 0;
	private static final int FLAG_VALUE_ONE = 1;

	/**
	 * Static, so one flag covers every instance; downloadFile sets it true and DownloadTask clears
	 * it after every attempt.
	 */
	public static boolean downloading = false; // 是否正在下载APK, 防止多次点击重复下载的问题

	Notification notification;

	RemoteViews progressView;
	NotificationManager notificationManager;
	PendingIntent pendingIntent;
	/**
	 * A single fixed id, so every notify call replaces the same notification.
	 */
	int notificationId = 0;

	Intent intent;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Must run before startDownload, because it creates the notification objects that
		// downloadFile and DownloadHandler update.
		showNotification();
		startDownload();
		return RETURN_STICKY;
	}

	public void startDownload() {

		// A start while a download is marked as running only rebuilds the notification and starts
		// no new thread.
		if (!downloading) {

			DownloadHandler handler = new DownloadHandler(UpdateDownloadService.this);
			Message message = new Message();

			new Thread(new DownloadTask(UpdateDownloadService.this, message, handler)).start();
		}
	}

	public void showNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// 自定义Notification显示页面
		progressView = new RemoteViews(getPackageName(), ResourceIds.Layout.notification_item);
		progressView.setTextViewText(ResourceIds.Id2.notificationTitle, "正在下载");
		progressView.setTextViewText(ResourceIds.Id2.notificationPercent, "0%");
		// The maximum is 100, so progress values are percentages.
		progressView.setProgressBar(ResourceIds.Id2.notificationProgress, 100, 0, false);

		intent = new Intent(this, StartActivity.class);
		// 设置Activity的启动模式
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		notification = new NotificationCompat.Builder(MainApplication.instance).setTicker("开始下载").setContentIntent(pendingIntent).setContent(progressView).
				setLargeIcon(BitmapFactory.decodeResource(ResUtils.getResources(), ResourceIds.Drawable2.ic_launcher)).
				setSmallIcon(ResourceIds.Drawable2.ic_launcher).setWhen(System.currentTimeMillis()).setAutoCancel(true).getNotification();
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * Synchronized on the service, so two calls on the same instance never write the file at the
	 * same time.
	 */
	public synchronized boolean downloadFile(String netPath, String localPath) throws Exception {

		downloading = true;
		URL url = new URL(netPath);
		HttpURLConnection conn = null;
		int fileSize = 0;// 文件总大小
		OutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);/* 设置连接超时为10秒 */
			conn.setReadTimeout(TIMEOUT_MS);
			// Taken from the response header; the platform returns -1 when the length is unknown,
			// and the final length check then fails.
			fileSize = conn.getContentLength();

			inputStream = conn.getInputStream();
			// Append is false, so any file left by an earlier attempt is overwritten.
			outputStream = new FileOutputStream(localPath, false);
			byte[] buffer = new byte[1024];
			int freshCount = 0; // 已显示的进度百分比
			int sumDownloadBytes = 0;// 已下载的字节数
			int readCount;

			while ((readCount = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, readCount);
				sumDownloadBytes += readCount;
				// 每增加5%刷新一次进度
				if (freshCount == 0 || (int) (sumDownloadBytes * 100L / fileSize) - 5 >= freshCount) {
					freshCount += 5;
					progressView.setTextViewText(ResourceIds.Id2.notificationPercent, freshCount + "%");
					progressView.setProgressBar(ResourceIds.Id2.notificationProgress, 100, freshCount, false);// 刷新进度

					notificationManager.notify(notificationId, notification);
				}
			}
		} catch (Exception e) {
		}
		if (conn != null) {
			conn.disconnect();
		}
		inputStream.close();
		outputStream.close();

		File retFile = new File(localPath);
		// Success means the written file is exactly as long as the server announced; a stream cut
		// off inside the try block leaves a shorter file, so the result is false.
		return retFile.length() == fileSize;
	}
}
