package com.ixraren.xuetuan.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.ixraren.jixue.activity.ScheduleActivity;
import com.ixraren.jixue.activity.ScheduleGalleryActivity;
import com.ixraren.jixue.activity.XuetuanChatActivity;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.student.activity.XuetuanTimetableActivity;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The messages tab: deleting a conversation, and the week timetable from its title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MessagesTabTest {
	private static final String PRIVATE_CHAT = "P:1001:2001";

	private StandInServer server;
	private Activity home;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in by phone from the me tab, lets polling fill the conversations and opens the messages tab. */
	private void signIn(String phone, String password) throws Exception {
		home = AppRun.logIn(phone, password);
		AppRun.runScheduledService(home);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(1).performClick();
		AppRun.settle(200);
	}

	/** The conversations' texts, each on a line of its own between newlines. */
	private String conversations() {
		return "\n" + AppRun.texts(home.findViewById(ResourceIds.Id2.list_msg));
	}

	/** Long-presses the conversation's row; the delete popup it shows, or null. */
	private PopupWindow pressRow(String name) {
		View row = AppRun.find(home.findViewById(ResourceIds.Id2.list_msg), name);
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		row.performLongClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup == before ? null : popup;
	}

	private static void tapDelete(PopupWindow popup) throws Exception {
		popup.getContentView().findViewById(ResourceIds.Id2.action).performClick();
		AppRun.settle(1000);
	}

	@Test
	public void studentDeletesAPrivateChatOnTheServerAndAGroupHere() throws Exception {
		signIn("13800001001", "xuetuan1001");
		assertTrue(conversations(), conversations().contains("\n李老师\n") && conversations().contains("高考数学冲刺团"));

		tapDelete(pressRow("李老师"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(conversations(), conversations().contains("\n李老师\n"));
		assertTrue(server.state().privateChats().get(PRIVATE_CHAT).getJSONArray("hidden").contains(1001));
		// the next sync does not bring it back
		AppRun.runScheduledService(home);
		assertFalse(conversations(), conversations().contains("\n李老师\n"));

		tapDelete(pressRow("高考数学冲刺团"));
		assertFalse(conversations(), conversations().contains("高考数学冲刺团"));
		assertTrue(conversations(), conversations().contains("学团私信"));
	}

	@Test
	public void teacherDeletesAPrivateChatButNotAGroup() throws Exception {
		signIn("13900002001", "teacher2001");
		assertNull(pressRow("高考数学冲刺团"));
		tapDelete(pressRow("王小明"));
		assertFalse(conversations(), conversations().contains("\n王小明\n"));
		assertEquals("[2001]", server.state().privateChats().get(PRIVATE_CHAT).getString("hidden"));
	}

	/** A course of the group on the day of the week that is weeks from this one, at the hour and minute, for the minutes. */
	private JSONObject addCourse(String cid, String name, int weeks, DayOfWeek day, int hour, int minute, int minutes) {
		LocalDate date = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(weeks).with(day);
		long start = date.atTime(LocalTime.of(hour, minute)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() * 1000;
		JSONObject course = new JSONObject(true);
		course.put("channel_id", cid);
		course.put("name", name);
		course.put("start_tm", start);
		course.put("end_tm", start + minutes * 60000000L);
		return server.state().addCourse(course);
	}

	@Test
	public void weekTimetableShowsTheLessonsOfTheUsersGroupsAndOpensTheOnesTogether() throws Exception {
		addCourse("X:301", "导数专题", 0, DayOfWeek.MONDAY, 19, 30, 60);
		addCourse("X:301", "数列复习", 0, DayOfWeek.THURSDAY, 10, 0, 30).put("live", true);
		addCourse("X:302", "长难句", 0, DayOfWeek.TUESDAY, 20, 0, 30);
		addCourse("X:301", "错题讲评", 1, DayOfWeek.TUESDAY, 19, 0, 30);
		addCourse("X:301", "限时训练", 1, DayOfWeek.TUESDAY, 19, 0, 30);
		signIn("13800001001", "xuetuan1001");
		home.findViewById(ResourceIds.Id2.title_right_left).performClick();
		Activity schedule = AppRun.next(home);
		assertEquals(ScheduleActivity.class, schedule.getClass());
		View grid = schedule.findViewById(ResourceIds.Id2.schedule_view);
		String week = AppRun.waitFor(grid, "导数专题");
		assertTrue(week, week.contains("导数专题") && week.contains("数列复习") && week.contains("周一") && week.contains("22:30"));
		assertFalse(week, week.contains("长难句") || week.contains("错题讲评"));
		// a live lesson opens its group's chat
		AppRun.tap(grid, "数列复习");
		Intent chat = shadowOf(schedule).getNextStartedActivity();
		assertEquals(XuetuanChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("X:301", ((Contact) chat.getParcelableExtra("contact")).cid);

		schedule.findViewById(ResourceIds.Id2.next_week).performClick();
		String next = AppRun.waitFor(grid, "错题讲评");
		assertTrue(next, next.contains("错题讲评\n2\n"));
		assertFalse(next, next.contains("导数专题"));
		AppRun.tap(grid, "错题讲评");
		Activity gallery = AppRun.next(schedule);
		assertEquals(ScheduleGalleryActivity.class, gallery.getClass());
		String cards = AppRun.texts(gallery.getWindow().getDecorView());
		assertTrue(cards, cards.contains("错题讲评\n19:00上课\n1/2") && cards.contains("限时训练\n19:00上课\n2/2"));
		AppRun.tap(gallery.getWindow().getDecorView(), "限时训练");
		Intent timetable = shadowOf(gallery).getNextStartedActivity();
		assertEquals(XuetuanTimetableActivity.class.getName(), timetable.getComponent().getClassName());
		assertEquals("X:301", ((Contact) timetable.getParcelableExtra("contact")).cid);
	}
}
