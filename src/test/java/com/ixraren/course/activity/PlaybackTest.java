package com.ixraren.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * A course's playback, opened from the home tab's 精品课 page: its whiteboard pages, what was said
 * during it, collecting it; a course the server no longer has.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	private StandInServer server;
	private Activity home;

	@Before
	public void openCourses() throws Exception {
		server = AppRun.startServer();
		home = AppRun.launch();
		AppRun.settle(1500);
		((ViewPager) home.findViewById(ResourceIds.Id2.pager)).setCurrentItem(2);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The playback that the course's row on the 精品课 page opens. */
	private Activity play(String course) throws Exception {
		AppRun.tap(home.getWindow().getDecorView(), course);
		Activity playback = AppRun.next(home);
		assertEquals(TupoCoursePlaybackActivity.class, playback.getClass());
		return playback;
	}

	@Test
	public void courseShowsItsBoardsAndWhatWasSaidAndIsCollected() throws Exception {
		// the seed's course with its two pages and what was said
		Activity playback = play("数列求和的五种方法");
		String shown = AppRun.waitFor(playback.getWindow().getDecorView(), "先看错位相减的通项");
		assertTrue(shown, shown.contains("课程回放") && shown.contains("李老师") && shown.contains("1/2"));
		ViewPager pages = (ViewPager) playback.findViewById(ResourceIds.Id2.course_pager);
		pages.setCurrentItem(1);
		assertTrue(AppRun.texts(playback.findViewById(ResourceIds.Id2.chat_course_whiteboard)).contains("2/2"));

		ImageView collect = (ImageView) playback.findViewById(ResourceIds.Id2.bt_right_collect);
		collect.performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(ResourceIds.Drawable2.title_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
		collect.performClick();
		assertEquals("已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(ResourceIds.Drawable2.title_uncollected, shadowOf(collect.getDrawable()).getCreatedFromResId());
	}

	/** The loaded course's title bar shows the share button, and its tap opens the share grid. */
	@Test
	public void loadedCourseShowsTheShareButtonThatOpensTheShareGrid() throws Exception {
		Activity playback = play("数列求和的五种方法");
		AppRun.waitFor(playback.getWindow().getDecorView(), "先看错位相减的通项");
		ImageView share = (ImageView) playback.findViewById(ResourceIds.Id2.bt_right);
		assertTrue(share.isShown());
		share.performClick();
		AppRun.settle(200);
		Dialog grid = ShadowDialog.getLatestDialog();
		assertTrue(grid.isShowing() && grid.findViewById(ResourceIds.Id2.grid).isShown());
		assertTrue(AppRun.texts(grid.getWindow().getDecorView()).contains("微信"));
	}

	@Test
	public void courseTheServerNoLongerHasShowsTheEmptyNote() throws Exception {
		AppRun.waitFor(home.getWindow().getDecorView(), "数列求和的五种方法");
		server.state().courses().remove(server.state().course("502"));
		Activity playback = play("数列求和的五种方法");
		AppRun.settle(1500);
		assertTrue(playback.findViewById(ResourceIds.Id2.empty_layout).isShown());
		assertFalse(playback.findViewById(ResourceIds.Id2.list).isShown());
		assertTrue(AppRun.texts(playback.getWindow().getDecorView()).contains("暂无回放"));
	}
}
