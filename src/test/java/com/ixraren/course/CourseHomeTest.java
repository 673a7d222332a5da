package com.ixraren.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.course.activity.CollectionListActivity;
import com.ixraren.course.activity.TimetableActivity;
import com.ixraren.course.activity.TupoCourseApp;
import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.course.activity.XuetuanListActivity;
import com.ixraren.course.bean.TimeTableDetail;
import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The course outline of the app's grade, a subject's groups, a group's timetable, a course's playback, the courses
 * collected on the device, and the outline's links and exit.
 */
@RunWith(CourseTestRunner.class)
@Config(application = TupoCourseApp.class)
public class CourseHomeTest {

	private static ListView outline(Activity home) {
		return ((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list)).getRefreshableView();
	}

	/** A course's playback as a user opens it: its group's row on the outline, then its row in the group's timetable. */
	private static Activity play(Activity home, String course) throws Exception {
		CourseRun.row(outline(home), "高考数学冲刺团").performClick();
		Activity timetable = AppRun.next(home);
		AppRun.waitFor(timetable.getWindow().getDecorView(), course);
		CourseRun.row((ListView) timetable.findViewById(ResourceIds.Id2.list), course).performClick();
		Activity playback = AppRun.next(timetable);
		assertEquals(TupoCoursePlaybackActivity.class, playback.getClass());
		AppRun.settle(1000);
		return playback;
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

	@Test
	public void playbackShowsTheCoursesBoardsFullSizeWhatWasSaidAndPlaysItsVoice() throws Exception {
		AppRun.speaker();
		// the seed's course with its two pages and what was said, and the teacher's voice after it
		JSONObject course = CourseRun.server().state().course("502");
		JSONObject voice = CourseRun.voice(CourseRun.server(), "c502-3", 2, 1724407600000000L);
		course.getJSONArray("messages").add(voice);
		try {
			Activity playback = play(CourseRun.launch(), "数列求和的五种方法");
			String shown = AppRun.waitFor(playback.getWindow().getDecorView(), "裂项相消什么时候用？");
			assertTrue(shown, shown.matches("(?s).*1/2\n.*先看错位相减的通项\n.*裂项相消什么时候用？\n.*"));
			ViewPager pages = (ViewPager) playback.findViewById(ResourceIds.Id2.course_pager);
			pages.setCurrentItem(1);
			assertTrue(AppRun.texts(playback.findViewById(ResourceIds.Id2.chat_course_whiteboard)).contains("2/2"));
			// a tap on the page shows the pages full size, from this one
			pages.getChildAt(pages.getChildCount() - 1).performClick();
			Intent gallery = shadowOf(playback).getNextStartedActivity();
			assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
			assertEquals(1, gallery.getIntExtra("cur_Index", -1));
			assertTrue(gallery.getStringArrayListExtra("image_url").get(1).endsWith(course.getJSONArray("boards").getString(1)));
			// the voice at the end plays, with the audio control shown
			ListView said = (ListView) playback.findViewById(ResourceIds.Id2.list);
			said.setSelection(said.getCount() - 1);
			assertTrue(AppRun.waitFor(said, "2 \u2033").endsWith("2 \u2033\n"));
			assertFalse(playback.findViewById(ResourceIds.Id2.audio_controller).isShown());
			said.findViewById(ResourceIds.Id2.audio_layout).performClick();
			AppRun.settle(500);
			assertNotNull(AppRun.playing());
			assertTrue(playback.findViewById(ResourceIds.Id2.audio_controller).isShown());
		} finally {
			course.getJSONArray("messages").remove(voice);
		}
	}

	@Test
	public void collectedCoursesAreTheFavouritesUntilUncollected() throws Exception {
		Activity home = CourseRun.launch();
		for (String course : new String[] { "数列求和的五种方法", "导数压轴题精讲" }) {
			play(home, course).findViewById(ResourceIds.Id2.bt_right_collect).performClick();
		}
		// kept on the device: the app started again lists them
		home = CourseRun.launch();
		home.findViewById(ResourceIds.Id2.name_right).performClick();
		Activity favourites = AppRun.next(home);
		assertEquals(CollectionListActivity.class, favourites.getClass());
		String shown = AppRun.texts(favourites.getWindow().getDecorView());
		assertTrue(shown, shown.matches("(?s).*我的收藏\n导数压轴题精讲\n.*\n数列求和的五种方法\n.*"));

		// the favourite opens its playback, collected; uncollected there, it leaves the list
		ListView list = (ListView) favourites.findViewById(ResourceIds.Id2.list);
		CourseRun.row(list, "导数压轴题精讲").performClick();
		Activity playback = AppRun.next(favourites);
		AppRun.settle(500);
		ImageView collect = (ImageView) playback.findViewById(ResourceIds.Id2.bt_right_collect);
		assertEquals(ResourceIds.Drawable2.title_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
		collect.performClick();
		AppRun.settle(500);
		shown = AppRun.texts(favourites.getWindow().getDecorView());
		assertFalse(shown, shown.contains("导数压轴题精讲"));
		assertTrue(shown, shown.contains("数列求和的五种方法"));
	}
}
