package com.ixraren.jixue.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.cache.XuetuanMentionPrefs;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.service.PollingService;
import com.ixraren.jixue.student.pay.PaySelectActivity;
import com.ixraren.wenba.activity.QaForumTest;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.WhiteboardActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PackageFileHandler;
import server.StandInServer;
import server.State;

/**
 * Chat from the messages tab, between the seeded student and teacher or posted through the
 * server's state as the other user's phone does: a private chat, a group's chat with its pictures, voice messages,
 * emotions, stickers, older pages, message menu, live course and cards, the service chats, the
 * paid group's trial dialogs, and a message polled in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private static final String PRIVATE_CID = "P:1001:2001";

	private StandInServer server;
	private Activity home;
	/** The chats opened, left at the end so that their polling stops. */
	private final List<Activity> chats = new ArrayList<Activity>();

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
		home = AppRun.launch();
		AppRun.settle(500);
	}

	@After
	public void stopServer() throws Exception {
		for (Activity chat : chats) {
			if (!chat.isFinishing()) {
				back(chat);
			}
		}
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
		chats.add(chat);
		for (int i = 0; i < 25 && list(chat).getAdapter().getCount() == 0; i++) {
			AppRun.settle(200);
		}
		AppRun.settle(300);
		return chat;
	}

	private static void send(Activity chat, String text) throws Exception {
		((EditText) chat.findViewById(ResourceIds.Id2.input_edit)).setText(text);
		chat.findViewById(ResourceIds.Id2.send).performClick();
		AppRun.settle(1500);
	}

	/** Taps an action of the input bar's extras panel. */
	private static void extra(Activity chat, int id) {
		chat.findViewById(ResourceIds.Id2.send_extra).performClick();
		chat.findViewById(id).performClick();
	}

	/** A message as the other user's phone sends it. */
	private static JSONObject message(int type, String text) {
		JSONObject message = new JSONObject();
		message.put("type", type);
		message.put("text", text);
		return message;
	}

	/** Leaves the chat by its title's back. */
	private static void back(Activity chat) throws Exception {
		chat.findViewById(ResourceIds.Id2.home).performClick();
		AppRun.settle(200);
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
		back(chat);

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
		extra(chat, ResourceIds.Id2.send_extra_image);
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
		// through object storage: the message's id is the public URL, which serves the photo's bytes
		String url = sent.getString("blob_url");
		assertTrue(url, url.startsWith("http://image.static.example/chat/") && url.equals(sent.getString("blob_id")));
		assertArrayEquals(Files.readAllBytes(photo.toPath()), AppRun.fetch(url));
		// the local copy keeps its own name, so the row shows the picture once the chat pulls it back
		AppRun.settle(2000);
		assertNotNull(lastImage(chat).getDrawable());

		// the teacher's picture, as his phone uploads and sends it, reaches the open chat by its polling
		State.Upload upload = server.state().addUpload(2001, "chat", "answer.jpg", "image/jpeg", jpeg());
		JSONObject reply = message(2, "");
		reply.put("blob_id", String.valueOf(upload.id));
		reply.put("blob_name", "answer.jpg");
		reply.put("blob_url", "http://127.0.0.1:" + server.port() + "/files/" + upload.id + "/answer.jpg");
		server.state().addChat("X:301", 2001, reply);
		AppRun.settle(4000);
		assertNotNull(lastImage(chat).getDrawable());
		back(chat);
		logOut();

		// the teacher's pull shows the student's picture at its storage URL
		logIn("13900002001", "teacher2001");
		chat = openChat("高考数学冲刺团");
		int count = list(chat).getAdapter().getCount();
		assertEquals(url, ((ChatMessage) list(chat).getAdapter().getItem(count - 2)).blobUrl);
		assertNotNull(((ImageView) list(chat).getChildAt(list(chat).getChildCount() - 2).findViewById(ResourceIds.Id2.image)).getDrawable());
	}

	/** A picture whose send fails after its upload shows the failure mark instead of the spinner. */
	@Test
	public void imageWhoseSendFailsAfterItsUploadShowsFailed() throws Exception {
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		extra(chat, ResourceIds.Id2.send_extra_image);
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		File photo = new File(chat.getCacheDir(), "board.jpg");
		Files.write(photo.toPath(), jpeg());
		Intent picked = new Intent();
		picked.putStringArrayListExtra("image_urls", new ArrayList<String>(Arrays.asList(photo.getPath())));
		server.state().down.add("/xuetuan/chat");
		shadowOf(chat).receiveResult(pick.intent, 2, picked);
		AppRun.settle(2000);
		assertEquals(1, server.state().chats("X:301").size());
		ImageView status = (ImageView) lastRow(chat).findViewById(ResourceIds.Id2.local_status);
		assertTrue(status.isShown());
		assertEquals(ResourceIds.Drawable2.local_status_loadfail, shadowOf(status.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void whiteboardDrawingIsCroppedAndSentAsAPicture() throws Exception {
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		extra(chat, ResourceIds.Id2.send_extra_whiteboard);
		Activity board = AppRun.next(chat);
		assertEquals(WhiteboardActivity.class, board.getClass());
		AppRun.settle(300);
		QaForumTest.stroke(board, 0.5f);
		board.findViewById(ResourceIds.Id2.done).performClick();
		QaForumTest.crop(chat, board);
		AppRun.settle(500);

		// the chat sends the crop of FileUtils.tempImagePath as a picture, which its URL serves
		List<JSONObject> chats = server.state().chats("X:301");
		JSONObject sent = chats.get(chats.size() - 1);
		assertEquals(2, sent.getIntValue("type"));
		assertTrue(AppRun.fetch(sent.getString("blob_url")).length > 0);
		AppRun.settle(2000);
		assertNotNull(lastImage(chat).getDrawable());
	}

	@Test
	public void olderMessagesArePulledPageByPage() throws Exception {
		for (int i = 1; i <= 25; i++) {
			server.state().addChat("X:301", 2001, message(1, "第" + i + "题"));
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
		// sign up: the pay screen answers unpaid, so the trial stays ended
		ended.findViewById(ResourceIds.Id2.cancel).performClick();
		ShadowActivity.IntentForResult pay = shadowOf(chat).peekNextStartedActivityForResult();
		assertEquals(PaySelectActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals(23, pay.requestCode);
		AppRun.returnResult(chat, AppRun.next(chat));
		assertTrue(ended.isShowing());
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
		back(chat);
		openChat("数学一百五训练营");
		assertSame(reminder, ShadowDialog.getLatestDialog());
	}

	@Test
	public void backgroundMessageRaisesNotificationThatOpensItsChat() throws Exception {
		logIn("13800001001", "xuetuan1001");
		assertEquals("2", badge());
		server.state().addChat(PRIVATE_CID, 2001, message(1, "明天把错题本带来"));

		pollInBackground();
		Notification notification = shadowOf(notifications()).getNotification(2001);
		assertEquals("李老师", shadowOf(notification).getContentTitle().toString());
		assertTrue(shadowOf(notification).getContentText().toString().contains("明天把错题本带来"));
		assertEquals("3", badge());

		notification.contentIntent.send();
		AppRun.settle(200);
		Activity chat = AppRun.next(home);
		chats.add(chat);
		AppRun.settle(1500);
		assertTrue(shown(chat), shown(chat).contains("明天把错题本带来"));
		assertEquals(0, shadowOf(notifications()).size());
		back(chat);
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

	@Test
	public void teacherReminderReachesTheStudentsSystemChat() throws Exception {
		logIn("13900002001", "teacher2001");
		Activity chat = openChat("王小明");
		extra(chat, ResourceIds.Id2.send_extra_remind);
		ListView reminders = (ListView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.list);
		AppRun.settle(100);
		reminders.getChildAt(1).performClick();
		AppRun.settle(1000);
		assertEquals("已提醒学生", ShadowToast.getTextOfLatestToast());
		back(chat);
		logOut();

		logIn("13800001001", "xuetuan1001");
		String row = AppRun.texts(conversation("学团私信"));
		assertTrue(row, row.startsWith("1\n") && row.contains("李老师提醒你有问题就来问"));
		Activity system = openChat("学团私信");
		assertTrue(shown(system), shown(system).contains("李老师提醒你有问题就来问"));
		assertFalse(system.findViewById(ResourceIds.Id2.input_layout).isShown());
		back(system);

		Activity service = openChat("学团管管");
		assertEquals(CustomerChatActivity.class, service.getClass());
		send(service, "试听怎么报名？");
		assertEquals("试听怎么报名？", server.state().chats("P:1000:1001").get(0).getString("text"));
	}

	@Test
	public void voiceMessageIsRecordedSentAndPlayedByTheOtherUser() throws Exception {
		// the phone's microphone hears a second of silence, then two of speech
		AppRun.microphone(AppRun.speech(new File("target/speech.pcm"), 8000, 1, 2));
		AppRun.speaker();
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		chat.findViewById(ResourceIds.Id2.send_audio).performClick();
		View talk = chat.findViewById(ResourceIds.Id2.input_audio_area);
		touch(talk, MotionEvent.ACTION_DOWN);
		AppRun.settle(3400);
		touch(talk, MotionEvent.ACTION_UP);
		AppRun.settle(3000);

		// uploaded, then sent as a type 3 message of its length, the silence cut
		List<JSONObject> chats = server.state().chats("X:301");
		JSONObject sent = chats.get(chats.size() - 1);
		assertEquals(3, sent.getIntValue("type"));
		assertEquals(2, sent.getIntValue("audio_length"));
		byte[] voice = AppRun.fetch(sent.getString("blob_url"));
		File copy = new File(chat.getCacheDir(), "voice.mp3");
		Files.write(copy.toPath(), voice);
		assertEquals(2, AppRun.mp3Length(copy) / 1000);
		assertTrue(shown(chat), shown(chat).endsWith("2 \u2033\n"));
		// a second one from the student's phone, so that the other user's chat plays them one after another
		State.Upload upload = server.state().addUpload(1001, "chat", "temp.mp3", "audio/mpeg", voice);
		JSONObject second = message(3, "");
		second.put("blob_id", String.valueOf(upload.id));
		second.put("blob_name", "temp.mp3");
		second.put("blob_url", "http://127.0.0.1:" + server.port() + "/files/" + upload.id + "/temp.mp3");
		second.put("audio_length", 2);
		server.state().addChat("X:301", 1001, second);
		back(chat);
		logOut();

		logIn("13900002001", "teacher2001");
		chat = openChat("高考数学冲刺团");
		ListView rows = list(chat);
		rows.getChildAt(rows.getChildCount() - 2).findViewById(ResourceIds.Id2.audio_layout).performClick();
		AppRun.settle(500);
		// the row fetched the voice when it showed, and the copy plays
		String first = AppRun.playing();
		assertEquals(FileUtils.getLocalPath(sent.getString("blob_url")), first);
		assertTrue(Arrays.equals(voice, Files.readAllBytes(new File(first).toPath())));
		// the player's control pauses and resumes it
		View control = chat.findViewById(ResourceIds.Id2.controll_bg);
		control.performClick();
		AppRun.settle(300);
		assertNull(AppRun.playing());
		control.performClick();
		AppRun.settle(300);
		assertEquals(first, AppRun.playing());
		for (int i = 0; i < 50 && first.equals(AppRun.playing()); i++) {
			AppRun.settle(100);
		}
		assertEquals(FileUtils.getLocalPath(second.getString("blob_url"), "temp.mp3"), AppRun.playing());
	}

	/** A finger put down on the view and lifted dx pixels further right. */
	private static void swipe(View view, float dx) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dx, 10, 0));
	}

	/** A finger put down or lifted in the middle of the view. */
	private static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2, view.getHeight() / 2, 0));
	}

	@Test
	public void liveCourseShowsItsLikesStartAndEnd() throws Exception {
		server.state().course("501").put("live", true);
		server.state().addChat("X:301", 2001, message(112, ""));
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		assertEquals("高考数学冲刺团-直播中", ((TextView) chat.findViewById(ResourceIds.Id2.home_left)).getText().toString());
		View star = chat.findViewById(ResourceIds.Id2.star_view);
		assertEquals("88", AppRun.texts(star).trim());
		star.performClick();
		assertEquals("89", AppRun.texts(star).trim());

		server.state().course("501").put("live", false);
		server.state().addChat("X:301", 2001, message(113, ""));
		AppRun.settle(4000);
		assertEquals("下课啦~", ShadowToast.getTextOfLatestToast());
		assertEquals("高考数学冲刺团", ((TextView) chat.findViewById(ResourceIds.Id2.home_left)).getText().toString());
		assertFalse(star.isShown());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.flexibleRatingBar).isShown());
		assertEquals("[112, 113]", courseRows(chat));
	}

	/** The types of the course start and end rows in the chat. */
	private static String courseRows(Activity chat) {
		List<Integer> types = new ArrayList<Integer>();
		for (int i = 0; i < list(chat).getAdapter().getCount(); i++) {
			Object item = list(chat).getAdapter().getItem(i);
			if (item instanceof ChatMessage && (((ChatMessage) item).type == 112 || ((ChatMessage) item).type == 113)) {
				types.add(((ChatMessage) item).type);
			}
		}
		return types.toString();
	}

	@Test
	public void cardsAndFilesFromTheOtherSideShowTheirRows() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		JSONObject teacher = new JSONObject();
		teacher.put("photo", "");
		teacher.put("user_id", 2001);
		teacher.put("user_type", 2);
		teacher.put("name", "李老师");
		teacher.put("school", "师范大学");
		teacher.put("education", "硕士");
		server.state().addChat(PRIVATE_CID, 2001, card(101, teacher));
		JSONObject group = new JSONObject();
		group.put("channel_id", "X:301");
		group.put("channel_name", "高考数学冲刺团");
		group.put("leader_name", "李老师");
		group.put("leader_school", "师范大学");
		group.put("leader_photo", "");
		group.put("description", "每晚一道压轴题");
		server.state().addChat(PRIVATE_CID, 2001, card(103, group));
		JSONObject file = message(5, "");
		file.put("blob_name", "导数讲义.pdf");
		file.put("blob_url", "http://127.0.0.1:" + server.port() + "/files/1/导数讲义.pdf");
		file.put("blob_size", 2048);
		server.state().addChat(PRIVATE_CID, 2001, file);

		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("李老师");
		list(chat).setSelection(list(chat).getCount() - 1);
		AppRun.settle(200);
		String shown = shown(chat);
		for (String text : new String[] {"师范大学", "硕士", "团长:李老师 | 师范大学", "每晚一道压轴题", "PDF", "导数讲义.pdf", "2.00KB"}) {
			assertTrue(shown, shown.contains(text + "\n"));
		}
		list(chat).getChildAt(list(chat).getChildCount() - 2).findViewById(ResourceIds.Id2.message_layout).performClick();
		Intent open = shadowOf(chat).getNextStartedActivity();
		assertEquals(ChannelActivity2.class.getName(), open.getComponent().getClassName());
		assertEquals("X:301", open.getStringExtra("channel_id"));
	}

	private static JSONObject card(int type, JSONObject content) {
		JSONObject message = message(type, "");
		message.put("extra_info", content.toJSONString());
		return message;
	}

	@Test
	public void emotionsAndStickersAreSentFromThePanelAndShownFullSize() throws Exception {
		// the teacher's sticker, of a package from the store
		JSONObject teachers = message(6, "");
		teachers.put("blob_id", "xiaoxiong/haha.png");
		teachers.put("blob_url", server.baseUrl().replace(StandInServer.API_PATH, PackageFileHandler.EMOJI_PATH + "xiaoxiong.png"));
		server.state().addChat("X:301", 2001, teachers);
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		// a double tap on it shows it big until a tap
		View picture = lastRow(chat).findViewById(ResourceIds.Id2.image);
		picture.performClick();
		picture.performClick();
		Activity big = AppRun.next(chat);
		ImageView shown = (ImageView) big.findViewById(ResourceIds.Id2.emoji);
		for (int i = 0; i < 25 && shown.getDrawable() == null; i++) {
			AppRun.settle(200);
		}
		assertNotNull(shown.getDrawable());
		big.findViewById(ResourceIds.Id2.big_emoji_ll).performClick();
		assertTrue(big.isFinishing());

		chat.findViewById(ResourceIds.Id2.send_emotion).performClick();
		AppRun.settle(300);
		ViewPager tabs = (ViewPager) ((ViewGroup) chat.findViewById(ResourceIds.Id2.emotion_selector)).getChildAt(0);
		GridView emotions = (GridView) ((ViewPager) tabs.getChildAt(0)).getChildAt(0);
		shadowOf(emotions).performItemClick(0);
		shadowOf(emotions).performItemClick(1);
		chat.findViewById(ResourceIds.Id2.send).performClick();
		AppRun.settle(1500);
		List<JSONObject> chats = server.state().chats("X:301");
		assertEquals("[哈哈][高兴]", chats.get(chats.size() - 1).getString("text"));
		TextView text = (TextView) lastRow(chat).findViewById(ResourceIds.Id2.message);
		assertEquals(2, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
		// a double tap on the bubble shows the text full size with its emotions; a tap closes it, a swipe does not
		text.performClick();
		text.performClick();
		Activity full = AppRun.next(chat);
		WebView page = (WebView) full.findViewById(ResourceIds.Id2.webview);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<img src= 'emotion") && html.indexOf("<img") != html.lastIndexOf("<img"));
		swipe(page, 40);
		assertFalse(full.isFinishing());
		swipe(page, 2);
		assertTrue(full.isFinishing());

		tabs.setCurrentItem(1);
		AppRun.settle(300);
		shadowOf((GridView) ((ViewPager) tabs.getChildAt(1)).getChildAt(0)).performItemClick(0);
		AppRun.settle(1500);
		JSONObject sticker = chats.get(chats.size() - 1);
		assertEquals(6, sticker.getIntValue("type"));
		assertEquals("chaochao/dianzan.png", sticker.getString("blob_id"));
	}

	@Test
	public void noticeBarTitleMenuAndMessageMenu() throws Exception {
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		View bar = chat.findViewById(ResourceIds.Id2.dropdownbar);
		assertTrue(AppRun.texts(bar), AppRun.texts(bar).contains("周三的课改到周四晚上七点半"));
		bar.performClick();
		Intent notice = shadowOf(chat).getNextStartedActivity();
		assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals(1, notice.getIntExtra("index", 0));
		assertEquals("X:301", notice.getStringExtra("channel_id"));
		chat.findViewById(ResourceIds.Id2.bt_right).performClick();
		menuItem("成员").performClick();
		assertEquals(XuetuanMemberListActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

		View message = lastRow(chat).findViewById(ResourceIds.Id2.message);
		message.performLongClick();
		menuItem("转发").performClick();
		Activity picker = AppRun.next(chat);
		assertEquals(8, picker.getIntent().getIntExtra("action", 0));
		ListView contacts = (ListView) picker.findViewById(ResourceIds.Id2.list);
		for (int i = 0; i < contacts.getChildCount(); i++) {
			if (AppRun.texts(contacts.getChildAt(i)).startsWith("李老师\n")) {
				contacts.performItemClick(contacts.getChildAt(i), contacts.getFirstVisiblePosition() + i, 0);
			}
		}
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.ok).performClick();
		AppRun.settle(1000);
		List<JSONObject> forwarded = server.state().chats(PRIVATE_CID);
		assertEquals("今晚七点半讲导数压轴题", forwarded.get(forwarded.size() - 1).getString("text"));
		assertEquals(1001, forwarded.get(forwarded.size() - 1).getIntValue("uid"));

		message.performLongClick();
		menuItem("收藏").performClick();
		AppRun.settle(1000);
		JSONObject favorite = server.state().favorites().get(0);
		assertEquals("text", favorite.getString("shoucang_type"));
		assertEquals("今晚七点半讲导数压轴题", favorite.getString("text"));
		assertEquals(2001, favorite.getIntValue("sender_id"));
		assertEquals(1001, favorite.getIntValue("user_id"));
		assertEquals("收藏成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(ResourceIds.Id2.text)).getText().toString());
	}

	/** The other side's link opens its exact address, and the digits of its email are no phone link. */
	@Test
	public void receivedUrlOpensItselfAndEmailIsNoPhone() throws Exception {
		server.state().addChat(PRIVATE_CID, 2001, message(1, "讲义在 https://www.example.org/a 或发邮件到 12345678@qq.com"));
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("李老师");
		TextView text = (TextView) lastRow(chat).findViewById(ResourceIds.Id2.message);
		Spanned shown = (Spanned) text.getText();
		int url = shown.toString().indexOf("https://");
		// the rows' inflater keeps the first test's application, so the spans are clicked from the chat's own view
		View widget = chat.getWindow().getDecorView();
		shown.getSpans(url, url + 1, ClickableSpan.class)[0].onClick(widget);
		Intent open = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://www.example.org/a", open.getDataString());
		int email = shown.toString().indexOf("12345678@");
		ClickableSpan[] links = shown.getSpans(email, email + 15, ClickableSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(widget);
		assertEquals(Intent.ACTION_SEND, shadowOf(chat).getNextStartedActivity().getAction());
	}

	/** The entry of the popup menu shown last that holds the text. */
	private static View menuItem(String text) {
		View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (View view : root.getTouchables()) {
			if (AppRun.texts(view).contains(text)) {
				return view;
			}
		}
		throw new AssertionError("no " + text + " in " + AppRun.texts(root));
	}

	@Test
	public void mutedMembersMessageIsRefusedAndShownFailed() throws Exception {
		server.state().membership("X:301", 1001).put("muted_until", System.currentTimeMillis() * 1000 + 3600000000L);
		logIn("13800001001", "xuetuan1001");
		Activity chat = openChat("高考数学冲刺团");
		send(chat, "能讲讲第三问吗");
		assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.state().chats("X:301").size());
		ImageView status = (ImageView) lastRow(chat).findViewById(ResourceIds.Id2.local_status);
		assertTrue(status.isShown());
		assertEquals(ResourceIds.Drawable2.local_status_loadfail, shadowOf(status.getDrawable()).getCreatedFromResId());
	}

	private static ListView list(Activity chat) {
		return ((PullToRefreshListView) chat.findViewById(ResourceIds.Id2.chat_list)).getRefreshableView();
	}

	private static View lastRow(Activity chat) {
		return list(chat).getChildAt(list(chat).getChildCount() - 1);
	}

	/** The first and last message texts in the chat's list. */
	private static String texts(Activity chat) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list(chat).getAdapter().getCount(); i++) {
			Object item = list(chat).getAdapter().getItem(i);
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
		return (ImageView) lastRow(chat).findViewById(ResourceIds.Id2.image);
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
