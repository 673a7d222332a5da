package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.teacher.activity.XuetuanTimetableActivity;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.adapter.XuetuanDetailAdapter;
import com.ixraren.xuetuan.home.RecommendAdapter;
import com.ixraren.xuetuan.model.Channel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Managing a group from its pages, which the home tab opens: the leader's notices, members and
 * the teacher's courses, and what a plain member is not offered.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {
	private static final String GROUP = "X:301";
	private static final String TEACHER = "13900002001";
	/** A member of the group who signs in by QQ (the sign-in stand-in's identity). */
	private static final String STUDENT = "seed-qq-1002";

	private StandInServer server;
	private Activity home;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("signin.qq.openid");
	}

	/** Logs in from the me tab, the teacher by phone and the student by QQ, and comes back home. */
	private void logIn(String who) throws Exception {
		home = AppRun.logIn(who, who.equals(TEACHER) ? "teacher2001" : null);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(0).performClick();
	}

	/** The new group page, from the home tab's groups page. */
	private Activity openGroup(String who) throws Exception {
		logIn(who);
		((ViewPager) home.findViewById(ResourceIds.Id2.pager)).setCurrentItem(1);
		View row = find(home.getWindow().getDecorView(), "高考数学冲刺团");
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Activity page = AppRun.next(home);
		assertEquals(ChannelActivity2.class, page.getClass());
		AppRun.settle(1000);
		return page;
	}

	/** Taps the list's row of the group page's section type or the recommended group's id. */
	private static Activity tapItem(Activity screen, ListView list, Object value) throws Exception {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (value.equals(valueOf(list.getAdapter().getItem(i)))) {
				shadowOf(list).performItemClick(i);
				AppRun.settle(500);
				Activity next = AppRun.next(screen);
				AppRun.settle(1000);
				return next;
			}
		}
		throw new AssertionError("no row " + value);
	}

	private static Object valueOf(Object item) {
		if (item instanceof XuetuanDetailAdapter.DetailItem) {
			return ((XuetuanDetailAdapter.DetailItem) item).type;
		}
		Object data = ((RecommendAdapter.ListItem) item).data;
		return data instanceof Channel ? ((Channel) data).channelId : null;
	}

	/** Taps the group page's section of the type. */
	private static Activity openSection(Activity page, int type) throws Exception {
		return tapItem(page, ((PullToRefreshListView) page.findViewById(ResourceIds.Id2.list)).getRefreshableView(), type);
	}

	/** Taps the notice list's row that shows the text. */
	private static Activity tapRow(Activity notices, String text) throws Exception {
		ListView list = ((PullToRefreshListView) notices.findViewById(ResourceIds.Id2.notice_list)).getRefreshableView();
		shadowOf(list).performItemClick(list.getPositionForView(find(list, text)));
		AppRun.settle(500);
		return AppRun.next(notices);
	}

	/** Long-presses the row that shows the text. */
	private static void press(Activity screen, String text) throws Exception {
		View row = find(screen.getWindow().getDecorView(), text);
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		row.performLongClick();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static Activity tap(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		AppRun.settle(1000);
		return AppRun.next(screen);
	}

	/** The first shown text view under root that reads text, once it shows. */
	private static View find(View root, String text) throws Exception {
		AppRun.waitFor(root, text);
		return findShown(root, text);
	}

	private static View findShown(View root, String text) {
		if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = findShown(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String shown(Activity screen) {
		return AppRun.texts(screen.getWindow().getDecorView());
	}

	private static boolean has(List<JSONObject> records, String key, String value) {
		for (JSONObject record : records) {
			if (value.equals(record.getString(key))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void leaderPublishesANoticeThenDeletesIt() throws Exception {
		Activity notices = openSection(openGroup(TEACHER), XuetuanDetailAdapter.TYPE_NOTICE);
		assertEquals(NoticeListActivity.class, notices.getClass());
		find(notices.getWindow().getDecorView(), "本周课表调整");

		Activity publish = tap(notices, ResourceIds.Id2.name_right);
		type(publish, ResourceIds.Id2.notice_title, "周五停课一次");
		tap(publish, ResourceIds.Id2.name_right);
		assertEquals("请填写通知内容", ShadowToast.getTextOfLatestToast());
		type(publish, ResourceIds.Id2.notice_content, "周五老师出差，课程顺延到周日。");
		tap(publish, ResourceIds.Id2.name_right);
		assertTrue(publish.isFinishing());
		assertTrue(has(server.state().notices(GROUP), "title", "周五停课一次"));
		AppRun.returnResult(notices, publish);

		Activity detail = tapRow(notices, "周五停课一次");
		assertEquals(NoticeDetailActivity.class, detail.getClass());
		assertTrue(shown(detail).contains("周五老师出差，课程顺延到周日。"));
		tap(detail, ResourceIds.Id2.name_right);
		assertTrue(detail.isFinishing());
		assertFalse(has(server.state().notices(GROUP), "title", "周五停课一次"));
		AppRun.returnResult(notices, detail);
		AppRun.settle(1000);
		String left = shown(notices);
		assertFalse(left, left.contains("周五停课一次"));
		assertTrue(left, left.contains("本周课表调整"));
	}

	/** Turns the wheel to the value as a finger does, and the dialog hears of it. */
	private static void turn(AlertDialog dialog, int wheel, int value) {
		NumberPicker picker = (NumberPicker) dialog.findViewById(wheel);
		int old = picker.getValue();
		picker.setValue(value);
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
	}

	@Test
	public void teacherAddsACourseToTheTimetable() throws Exception {
		Activity timetable = openSection(openGroup(TEACHER), XuetuanDetailAdapter.TYPE_TIMETABLE);
		// the teacher's log-in makes the app the teacher build
		assertEquals(XuetuanTimetableActivity.class, timetable.getClass());
		find(timetable.getWindow().getDecorView(), "导数压轴题精讲");

		Activity edit = tap(timetable, ResourceIds.Id2.bt_right);
		type(edit, ResourceIds.Id2.title, "立体几何专题");
		// tomorrow at 10:00, then the end that the dialog offers half an hour later
		edit.findViewById(ResourceIds.Id2.start_time_layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		turn(dialog, ResourceIds.Id2.np_date, 4);
		turn(dialog, ResourceIds.Id2.np_time, 20);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.settle(200);
		edit.findViewById(ResourceIds.Id2.end_time_layout).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.settle(200);
		assertTrue(shown(edit).contains(" 10:30"));
		tap(edit, ResourceIds.Id2.save);
		assertEquals("课程描述不能为空", ShadowToast.getTextOfLatestToast());
		type(edit, ResourceIds.Id2.desc, "空间向量法求二面角");
		tap(edit, ResourceIds.Id2.save);

		assertTrue(edit.isFinishing());
		assertTrue(has(server.state().channelCourses(GROUP), "name", "立体几何专题"));
		AppRun.returnResult(timetable, edit);
		String courses = AppRun.waitFor(timetable.getWindow().getDecorView(), "立体几何专题");
		assertTrue(courses, courses.contains("空间向量法求二面角"));
	}

	@Test
	public void teacherEditsACourseThenHidesIt() throws Exception {
		Activity timetable = openSection(openGroup(TEACHER), XuetuanDetailAdapter.TYPE_TIMETABLE);
		press(timetable, "导数压轴题精讲");
		Activity edit = AppRun.next(timetable);
		assertEquals(EditCourseActivity.class, edit.getClass());
		type(edit, ResourceIds.Id2.title, "导数压轴题精讲（二）");
		tap(edit, ResourceIds.Id2.save);
		assertTrue(edit.isFinishing());
		assertEquals("导数压轴题精讲（二）", server.state().course("501").getString("name"));
		AppRun.returnResult(timetable, edit);

		press(timetable, "导数压轴题精讲（二）");
		edit = AppRun.next(timetable);
		edit.findViewById(ResourceIds.Id2.bt_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.ok).performClick();
		AppRun.settle(1000);
		assertTrue(edit.isFinishing());
		assertTrue(server.state().course("501").getBooleanValue("hidden"));
		AppRun.returnResult(timetable, edit);
		AppRun.settle(1000);
		String courses = shown(timetable);
		assertTrue(courses, courses.contains("数列求和的五种方法"));
		assertFalse(courses, courses.contains("导数压轴题精讲"));

		press(timetable, "数列求和的五种方法");
		edit = AppRun.next(timetable);
		edit.findViewById(ResourceIds.Id2.bt_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.ok).performClick();
		AppRun.settle(1000);
		AppRun.returnResult(timetable, edit);
		AppRun.settle(1000);
		assertTrue(timetable.findViewById(ResourceIds.Id2.empty_layout).isShown());
		courses = shown(timetable);
		assertFalse(courses, courses.contains("数列求和的五种方法"));
	}

	/** The old group page, from the home tab's recommend page. */
	private Activity openOldGroup() throws Exception {
		logIn(TEACHER);
		AppRun.settle(1000);
		ListView groups = ((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list)).getRefreshableView();
		Activity page = tapItem(home, groups, GROUP);
		assertEquals(XuetuanDetailActivity.class, page.getClass());
		return page;
	}

	@Test
	public void leaderMutesAMemberForAnHour() throws Exception {
		Activity members = tap(openOldGroup(), ResourceIds.Id2.xuetuan_tuanyuan_action);
		assertEquals(XuetuanMemberListActivity.class, members.getClass());

		press(members, "陈思雨");
		PopupWindow menu = shadowOf(members.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(ResourceIds.Id2.action_left).performClick();
		ListView durations = (ListView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.list);
		shadowOf(durations).performItemClick(0);
		AppRun.settle(1000);
		assertTrue(server.state().membership(GROUP, 1002).getLongValue("muted_until") > 0);
		assertEquals("禁言成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(ResourceIds.Id2.text)).getText().toString());
		assertTrue(AppRun.waitFor(members.getWindow().getDecorView(), "禁言中").contains("禁言中"));
	}

	@Test
	public void leaderEditsTheDescription() throws Exception {
		Activity modify = tap(openOldGroup(), ResourceIds.Id2.xuetuan_info_action);
		assertEquals(XuetuanModifyActivity.class, modify.getClass());
		assertTrue(shown(modify).contains("每晚一道压轴题，带你冲刺高考数学。"));
		type(modify, ResourceIds.Id2.xuetuan_describe, "");
		tap(modify, ResourceIds.Id2.name_right);
		assertEquals("学团描述不能为空！", ShadowToast.getTextOfLatestToast());
		type(modify, ResourceIds.Id2.xuetuan_describe, "每晚一道压轴题，周末一套真题。");
		tap(modify, ResourceIds.Id2.name_right);
		assertTrue(modify.isFinishing());
		assertEquals("每晚一道压轴题，周末一套真题。", server.state().channel(GROUP).getString("description"));
	}

	@Test
	public void memberIsNotOfferedTheLeadersActions() throws Exception {
		Activity page = openGroup(STUDENT);
		Activity notices = openSection(page, XuetuanDetailAdapter.TYPE_NOTICE);
		assertFalse(notices.findViewById(ResourceIds.Id2.name_right).isShown());
		Activity detail = tapRow(notices, "本周课表调整");
		assertTrue(shown(detail).contains("周三的课改到周四晚上七点半，请大家准时参加。"));
		assertFalse(detail.findViewById(ResourceIds.Id2.name_right).isShown());

		Activity timetable = openSection(page, XuetuanDetailAdapter.TYPE_TIMETABLE);
		assertFalse(timetable.findViewById(ResourceIds.Id2.bt_right).isShown());
		assertFalse(find(timetable.getWindow().getDecorView(), "导数压轴题精讲").performLongClick());
	}
}
