/*
 * Posts and clears chat-message notifications through one lazily created wrapper around the system
 * NotificationManager. showNotification reads per-user settings from NotifyPrefs, posts under the
 * message's server id and records that id in notificationIds. The cancel methods use that list to
 * clear everything, or everything except id 2000. A shared Ringtone holds the default notification
 * sound for playRingtone.
 */
package com.ixraren.jixue.app;

import com.ixraren.xuetuan.ResourceIds;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.cybetor.base.BaseApplication;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.polling.PollingReceiver;
import com.ixraren.jixue.util.DateFormatter;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class NotifyManager {

	private static NotifyManager instance;

	private NotificationManager notificationManager;
	private Ringtone ringtone;

	/**
	 * Overwritten from NotifyPrefs at the start of every showNotification call, and read only
	 * later in that same call.
	 */
	private boolean showMsg, soundEnabled, vibrateEnabled;
	private List<Integer> notificationIds;

	private NotifyManager() {
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); // 系统默认提醒声音
		notificationManager = (NotificationManager) MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
		ringtone = RingtoneManager.getRingtone(MainApplication.instance, uri);
		notificationIds = Collections.synchronizedList(new ArrayList<Integer>());
	}

	public static NotifyManager getInstance() {
		if (instance == null) {
			synchronized (NotifyManager.class) {
				if (instance == null)
					instance = new NotifyManager();
			}
		}
		return instance;
	}

	public void playRingtone() {
		// Holding the ringtone's lock makes the stop-then-play pair one step, so each call
		// restarts the sound from the beginning.
		synchronized (ringtone) {
			if (ringtone.isPlaying()) {
				ringtone.stop();
			}
			ringtone.play();
		}
	}

	public void showNotification(ChatMessage2 message) throws JSONException {
		showNotification(message, true, true);
	}

	public void showNotification(ChatMessage2 message, boolean playSound, boolean vibrate) throws JSONException {
		NotifyPrefs prefs = NotifyPrefs.getInstance();
		// The show flag is kept per sender, and NotifyPrefs also appends the user id, so sender x
		// and user 42 read the key show_msg_flagx42. Absent keys default to true.
		showMsg = prefs.getBoolean("show_msg_flag" + message.senderName, true);
		soundEnabled = prefs.getBoolean("sound_flag", true);
		vibrateEnabled = prefs.getBoolean("vibrate_flag", true);

		BaseApplication context = MainApplication.instance;
		int serverId = message.serverId;
		// The id is recorded even when showMsg later suppresses the notification.
		notificationIds.add(serverId);

		Intent real_intent = IntentHelper.createChatIntent(context, message, true);
		real_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chat intent travels as the real_intent extra of a broadcast to PollingReceiver,
		// which a tap on the notification triggers.
		Intent realIntent = new Intent(context, PollingReceiver.class);
		realIntent.setAction("com.ixraren.jixue.receiver.NotifyReceiver");
		realIntent.putExtra("real_intent", real_intent);

		// Using serverId as the request code gives each message its own PendingIntent; a repeated
		// id updates that intent's extras.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, serverId, realIntent,
		        PendingIntent.FLAG_UPDATE_CURRENT);

		Bitmap largeIcon = null;
		try {
			largeIcon = HttpHelper.getInstance().loadBitmap(message.nickname);
		} catch (Exception e) {
			if (MainApplication.debugMode)
				e.printStackTrace();
		}

		String content = message.getDisplayText();
		if (message.chatType == 3) {
			content = DateFormatter.formatContent(content);
		}
		// For example, sortOrder 1, localStatus x and content hi give the text [有人@我][x] hi |
		// 点击查看.
		String at = "";
		if (message.sortOrder == 1)
			at = "[有人@我]";
		at += "[" + message.localStatus + "] ";
		at += (content + " | " + "点击查看");

		Notification notification = new NotificationCompat.Builder(context).setTicker(message.avatar + ": " + message.getDisplayText()) // 在顶部通知栏的标题
		        .setContentIntent(contentIntent) // 点击事件
		        .setContentTitle(message.avatar) // 消息的标题
		        .setContentText(at) // 消息的内容
		        .setLargeIcon(largeIcon) // 消息头像
		        .setSmallIcon(ResourceIds.Drawable2.icon_logo_little) // 小图标
		        .setWhen(System.currentTimeMillis()) // 消息产生的时间，会在通知信息里显示
		        .setAutoCancel(true) // 设置点击通知后是否自动清除
		        .getNotification(); // 通知构造好了, 并且返回
		// Sound and vibration each need both the stored setting and the caller's argument;
		// otherwise that notification field is cleared.
		if (soundEnabled && playSound) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		} else {
			notification.sound = null;
		}
		if (vibrateEnabled && vibrate) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		} else {
			notification.vibrate = null;
		}
		// Cancelling first removes any notification already shown under this id, so with showMsg
		// false the old one disappears and nothing replaces it.
		notificationManager.cancel(serverId);
		if (showMsg)
			notificationManager.notify(serverId, notification);
	}

	public void cancelNotification(int serverId) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) MainApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		notificationIds.remove(Integer.valueOf(serverId));
		notificationManager.cancel(serverId);
	}

	public void cancelAll() {
		notificationIds.clear();
		notificationManager.cancelAll();
	}

	public void cancelAllExceptSticky() {
		// When id 2000 is present, every other id is cancelled from a copy of the list, and the
		// list is reset to hold only 2000. Otherwise everything is cleared.
		if (notificationIds.contains(2000)) {
			synchronized (new Object()) {
				List<Integer> temp = new ArrayList<Integer>();
				temp.addAll(notificationIds);
				for (int id : temp) {
					if (id != 2000)
						notificationManager.cancel(id);
				}
				notificationIds.clear();
				notificationIds.add(2000);
			}
		} else {
			cancelAll();
		}
	}

	/**
	 * Dismissing id 2000 clears every notification, while any other id clears all but 2000.
	 */
	public void dismissNotification(int id) {
		if (id == 2000)
			cancelAll();
		else
			cancelAllExceptSticky();
	}
}
