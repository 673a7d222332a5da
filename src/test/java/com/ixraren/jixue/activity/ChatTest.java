package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.cache.XuetuanMentionPrefs;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.service.PollingService;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.State;

/**
 * Chat from the messages tab: a private chat between a student and a teacher, a group's chat with
 * its image messages and older pages, the paid group's trial dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private static final String PRIVATE_CID = "P:1001:2001";

	private StandInServer server;
	private Activity home;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
		home = AppRun.launch();
		AppRun.settle(500);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in by phone from the me tab and lets the polling fill the messages tab. */
	private void logIn(String phone, String password) throws Exception {
		tab(3);
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		Activity login = AppRun.next(home);
		((EditText) login.findViewById(ResourceIds.Id2.edit_user_phone)).setText(phone);
		((EditText) login.findViewById(ResourceIds.Id2.edit_user_pwd)).setText(password);
		login.findViewById(ResourceIds.Id2.bt_login).performClick();
		AppRun.settle(1000);
		AppRun.runScheduledService(home);
	}

	private void tab(int index) throws Exception {
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(index).performClick();
		AppRun.settle(200);
	}

	/** The messages tab's row that shows the name, scrolled into view. */
	private View conversation(String name) throws Exception {
		tab(1);
		ListView list = ((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list_msg)).getRefreshableView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof ChatMessage2 && name.equals(((ChatMessage2) list.getAdapter().getItem(i)).avatar)) {
				list.setSelection(i);
				AppRun.settle(100);
				return list.getChildAt(i - list.getFirstVisiblePosition());
			}
		}
		throw new AssertionError("no conversation " + name + " in " + AppRun.texts(list));
	}

	/** Opens the conversation from the messages tab and lets its first pull show. */
	private Activity openChat(String name) throws Exception {
		conversation(name).performClick();
		Activity chat = AppRun.next(home);
		AppRun.settle(1500);
		return chat;
	}

	private static void send(Activity chat, String text) throws Exception {
		((EditText) chat.findViewById(ResourceIds.Id2.input_edit)).setText(text);
		chat.findViewById(ResourceIds.Id2.send).performClick();
		AppRun.settle(1500);
	}

	private static String shown(Activity chat) {
		return AppRun.texts(chat.findViewById(ResourceIds.Id2.chat_list));
	}

	@Test
	public void studentTextReachesTeacherAsUnread() throws Exception {
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("李老师");
		send(chat, "导数第二问怎么求？");
		assertTrue(shown(chat), shown(chat).contains("导数第二问怎么求？"));
		chat.findViewById(ResourceIds.Id2.home).performClick();

		logOut();

		logIn("13900002001", "teacher2001");
		View row = conversation("王小明");
		String text = AppRun.texts(row);
		assertTrue(text, text.startsWith("2\n") && text.contains("导数第二问怎么求？"));
		assertEquals("2", badge());
		chat = openChat("王小明");
		assertTrue(shown(chat), shown(chat).contains("导数第二问怎么求？"));
		assertEquals(0, server.state().privateChats().get(PRIVATE_CID).getJSONObject("unread").getIntValue("2001"));
	}

	@Test
	public void imagePickedFromAlbumIsUploadedAndSent() throws Exception {
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		chat.findViewById(ResourceIds.Id2.send_extra).performClick();
		chat.findViewById(ResourceIds.Id2.send_extra_image).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(AlbumSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

		File photo = new File(chat.getCacheDir(), "board.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(jpeg());
		out.close();
		Intent picked = new Intent();
		picked.putStringArrayListExtra("image_urls", new ArrayList<String>(Arrays.asList(photo.getPath())));
		shadowOf(chat).receiveResult(pick.intent, 2, picked);
		AppRun.settle(2000);

		List<JSONObject> chats = server.state().chats("X:301");
		JSONObject sent = chats.get(chats.size() - 1);
		assertEquals(2, sent.getIntValue("type"));
		assertEquals("board.jpg", sent.getString("blob_name"));
		assertEquals(photo.length(), server.state().upload(sent.getIntValue("blob_id")).bytes.length);
		assertTrue(sent.getString("blob_url").startsWith("http://127.0.0.1:" + server.port() + "/files/"));
		assertTrue(lastImage(chat).getDrawable() != null);

		// the teacher's picture, as his phone uploads and sends it, reaches the open chat by its polling
		State.Upload upload = server.state().addUpload(2001, "chat", "answer.jpg", "image/jpeg", jpeg());
		JSONObject reply = new JSONObject();
		reply.put("type", 2);
		reply.put("blob_id", String.valueOf(upload.id));
		reply.put("blob_name", "answer.jpg");
		reply.put("blob_url", "http://127.0.0.1:" + server.port() + "/files/" + upload.id + "/answer.jpg");
		server.state().addChat("X:301", 2001, reply);
		AppRun.settle(4000);
		System.out.println(shown(chat));
		assertTrue(lastImage(chat).getDrawable() != null);
	}

	@Test
	public void olderMessagesArePulledPageByPage() throws Exception {
		for (int i = 1; i <= 25; i++) {
			JSONObject message = new JSONObject();
			message.put("type", 1);
			message.put("text", "第" + i + "题");
			server.state().addChat("X:301", 2001, message);
		}
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		assertEquals("[第6题, 第25题]", texts(chat));

		PullToRefreshListView list = (PullToRefreshListView) chat.findViewById(ResourceIds.Id2.chat_list);
		list.setRefreshing();
		AppRun.settle(1500);
		assertEquals("[今晚七点半讲导数压轴题, 第25题]", texts(chat));
		list.setRefreshing();
		AppRun.settle(1500);
		assertEquals("没有更多聊天记录了", ShadowToast.getTextOfLatestToast());
		assertEquals("[今晚七点半讲导数压轴题, 第25题]", texts(chat));
	}

	@Test
	public void paidGroupTrialDialogsGateTheChat() throws Exception {
		String cid = "X:304";
		server.state().join(cid, 1001, 5, 0).put("custom_status", 3);
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("数学一百五训练营");
		Dialog ended = ShadowDialog.getLatestDialog();
		String text = AppRun.texts(ended.getWindow().getDecorView());
		assertTrue(text, text.contains("试听已结束") && text.contains("退出学团") && text.contains("立即报名"));
		assertEquals(1, XuetuanMentionPrefs.getInstance().getInt(cid, 0));
		ended.cancel();
		AppRun.settle(100);
		assertTrue(chat.isFinishing());

		// two days of trial left: reminded once, not again at the same count
		JSONObject record = server.state().membership(cid, 1001);
		record.put("custom_status", 2);
		record.put("expire_day", 2);
		chat = openChat("数学一百五训练营");
		Dialog reminder = ShadowDialog.getLatestDialog();
		text = AppRun.texts(reminder.getWindow().getDecorView());
		assertTrue(text, text.contains("试听还剩2天") && text.contains("继续试听"));
		reminder.findViewById(ResourceIds.Id2.ok).performClick();
		assertFalse(reminder.isShowing());
		chat.finish();
		openChat("数学一百五训练营");
		assertTrue(ShadowDialog.getLatestDialog() == reminder);
	}

	@Test
	public void backgroundMessageRaisesNotificationThatOpensItsChat() throws Exception {
		logIn("13800001001", "xuetuan1001");
		assertEquals("2", badge());
		JSONObject message = new JSONObject();
		message.put("type", 1);
		message.put("text", "明天把错题本带来");
		server.state().addChat(PRIVATE_CID, 2001, message);

		pollInBackground();
		Notification notification = shadowOf(notifications()).getNotification(2001);
		assertEquals("李老师", shadowOf(notification).getContentTitle().toString());
		assertTrue(shadowOf(notification).getContentText().toString().contains("明天把错题本带来"));
		assertEquals("3", badge());

		notification.contentIntent.send();
		AppRun.settle(200);
		Activity chat = AppRun.next(home);
		AppRun.settle(1500);
		assertTrue(shown(chat), shown(chat).contains("明天把错题本带来"));
		assertEquals(0, shadowOf(notifications()).size());
		chat.finish();
		AppRun.settle(200);
		assertEquals("2", badge());
	}

	private NotificationManager notifications() {
		return (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * What the device does while another app is on top: the polling alarm fires every foreground
	 * interval, and the service polls once the background interval has passed.
	 */
	private void pollInBackground() throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		ServiceController<PollingService> service = Robolectric.buildService(PollingService.class).create();
		for (int i = 0; i <= MainApplication.channelBackgroundPollInterval / MainApplication.channelForegroundPollInterval; i++) {
			service.startCommand(0, i);
		}
		AppRun.settle(1500);
	}

	/** The first and last message texts of the chat's list, and how many there are between. */
	private static String texts(Activity chat) {
		ListView list = ((PullToRefreshListView) chat.findViewById(ResourceIds.Id2.chat_list)).getRefreshableView();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ChatMessage && !((ChatMessage) item).text.isEmpty()) {
				texts.add(((ChatMessage) item).text);
			}
		}
		return "[" + texts.get(0) + ", " + texts.get(texts.size() - 1) + "]";
	}

	private static byte[] jpeg() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** The picture of the chat's last row. */
	private static ImageView lastImage(Activity chat) {
		ListView list = ((PullToRefreshListView) chat.findViewById(ResourceIds.Id2.chat_list)).getRefreshableView();
		return (ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(ResourceIds.Id2.image);
	}

	/** The unread count on the messages tab. */
	private String badge() {
		View tab = ((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(1);
		return AppRun.texts(tab.findViewById(ResourceIds.Id2.unread_msg)).trim();
	}

	/** Logs out from the settings the me tab opens. */
	private void logOut() throws Exception {
		tab(3);
		home.findViewById(ResourceIds.Id2.more_setting).performClick();
		Activity settings = AppRun.next(home);
		settings.findViewById(ResourceIds.Id2.account_setting_exit).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.ok).performClick();
		AppRun.settle(1000);
	}
}
