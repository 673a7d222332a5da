package com.ixraren.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.course.activity.TimetableActivity;
import com.ixraren.course.activity.TupoCourseApp;
import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.course.activity.XuetuanListActivity;
import com.ixraren.course.bean.TimeTableDetail;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The course outline of the app's grade, a subject's groups, a group's timetable, and the outline's links and exit. */
@RunWith(CourseTestRunner.class)
@Config(application = TupoCourseApp.class)
public class CourseHomeTest {

	private static ListView outline(Activity home) {
		return ((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list)).getRefreshableView();
	}

	@Test
	public void outlineShowsTheGradesSubjectsWithTheirFirstGroups() throws Exception {
		Activity home = CourseRun.launch();
		String shown = AppRun.texts(home.getWindow().getDecorView());
		assertTrue(shown, shown.startsWith("学团\n收藏\n数学\n更多\n高考数学冲刺团\n师范大学 | 李老师\n导数\n压轴题\n"));
		// scrolled to its end: the last subject, which has one group and so no 更多; no group of another grade (高一's) anywhere
		outline(home).setSelection(outline(home).getCount() - 1);
		String end = AppRun.waitFor(home.getWindow().getDecorView(), "物理力学小组");
		assertEquals("物理\n", AppRun.texts(CourseRun.row(outline(home), "物理\n")));
		assertFalse(shown + end, (shown + end).contains("高一函数入门团"));
	}

	@Test
	public void moreListsTheSubjectsGroupsAndAGroupItsCourses() throws Exception {
		Activity home = CourseRun.launch();
		CourseRun.row(outline(home), "数学").performClick();
		Activity groups = AppRun.next(home);
		assertEquals(XuetuanListActivity.class, groups.getClass());
		String shown = AppRun.waitFor(groups.getWindow().getDecorView(), "数学一百五训练营");
		assertTrue(shown, shown.contains("学团列表\n高考数学冲刺团\n师范大学 | 李老师\n导数\n压轴题\n数学一百五训练营\n"));
		assertFalse(shown, shown.contains("高一函数入门团"));

		CourseRun.row((ListView) groups.findViewById(ResourceIds.Id2.list), "高考数学冲刺团").performClick();
		Activity timetable = AppRun.next(groups);
		assertEquals(TimetableActivity.class, timetable.getClass());
		shown = AppRun.waitFor(timetable.getWindow().getDecorView(), "导数压轴题精讲");
		assertTrue(shown, shown.matches("(?s).*课程表\n数列求和的五种方法\n2024-08-2\\d \\d\\d:\\d\\d\n导数压轴题精讲\n2024-08-3\\d \\d\\d:\\d\\d\n"));

		CourseRun.row((ListView) timetable.findViewById(ResourceIds.Id2.list), "导数压轴题精讲").performClick();
		Intent playback = shadowOf(timetable).getNextStartedActivity();
		assertEquals(TupoCoursePlaybackActivity.class.getName(), playback.getComponent().getClassName());
		assertEquals(501, ((TimeTableDetail.Course) playback.getSerializableExtra("course")).course_id);
	}

	@Test
	public void pullingReloadsTheOutline() throws Exception {
		Activity home = CourseRun.launch();
		JSONObject group = CourseRun.server().state().channel("X:301");
		group.put("name", "高考数学冲刺二团");
		try {
			((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list)).setRefreshing();
			String shown = AppRun.waitFor(home.getWindow().getDecorView(), "高考数学冲刺二团");
			assertTrue(shown, shown.contains("高考数学冲刺二团"));
		} finally {
			group.put("name", "高考数学冲刺团");
		}
	}

	@Test
	public void bottomLinkOpensTheMainAppElseItsDownloadPageAndItsXHidesIt() throws Exception {
		Activity home = CourseRun.launch();
		View link = home.findViewById(ResourceIds.Id2.txt_bottom);
		link.performClick();
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.course-app.example/m/app/download", download.getDataString());

		// the student app installed, with its launcher
		PackageInfo student = new PackageInfo();
		student.packageName = "com.ixraren.xuetuan.student";
		shadowOf(home.getPackageManager()).installPackage(student);
		ComponentName start = new ComponentName(student.packageName, "com.ixraren.jixue.activity.StartActivity");
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(start);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(start, launcher);
		link.performClick();
		assertEquals(start, shadowOf(home).getNextStartedActivity().getComponent());

		home.findViewById(ResourceIds.Id2.delete_link).performClick();
		assertFalse(link.isShown());
		assertFalse(home.findViewById(ResourceIds.Id2.delete_link).isShown());
	}

	@Test
	public void backTwiceExits() throws Exception {
		Activity home = CourseRun.launch();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
