package com.ixraren.xuetuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.xuetuan.model.Course;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The live room from the home tab's live cards: the lessons from today on in its notices, its past
 * lessons a page at a time with a past lesson's playback; a lesson on air with its teacher and
 * whiteboard pages, the room's chat, likes and share.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
	private StandInServer server;
	private Activity home;

	@Before
	public void openHome() throws Exception {
		server = AppRun.startServer();
		home = AppRun.launch();
		AppRun.settle(1500);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("signin.qq.openid");
	}

	/** The room that the home tab's live card opens. */
	private LiveRoomActivity openRoom(int card) throws Exception {
		home.findViewById(card).performClick();
		Activity room = AppRun.next(home);
		assertEquals(LiveRoomActivity.class, room.getClass());
		AppRun.settle(1000);
		return (LiveRoomActivity) room;
	}

	/** Signs in with QQ as the seed's student from the me tab, and comes back to the home tab. */
	private void signIn() throws Exception {
		System.setProperty("signin.qq.openid", "seed-qq-1001");
		ViewGroup tabs = (ViewGroup) home.findViewById(ResourceIds.Id2.tabs);
		tabs.getChildAt(3).performClick();
		AppRun.settle(200);
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		AppRun.next(home).findViewById(ResourceIds.Id2.bt_login_qq).performClick();
		AppRun.settle(2000);
		tabs.getChildAt(0).performClick();
		AppRun.settle(500);
	}

	/** Adds an hour's lesson to the hall, starting the minutes given from now. */
	private JSONObject lesson(String hall, String name, long minutes) {
		long start = System.currentTimeMillis() * 1000 + minutes * 60000000L;
		JSONObject course = new JSONObject(true);
		course.put("channel_id", hall);
		course.put("name", name);
		course.put("seq", 9);
		course.put("start_tm", start);
		course.put("end_tm", start + 3600000000L);
		return server.state().addCourse(course);
	}

	@Test
	public void hallShowsItsLessonsAndPlaysAPastOne() throws Exception {
		lesson("L:1", "极坐标入门", -10);
		LiveRoomActivity room = openRoom(ResourceIds.Id2.live_course_left);
		room.findViewById(ResourceIds.Id2.rl_notice).performClick();
		View notices = room.findViewById(ResourceIds.Id2.section_layout_notice);
		String shown = AppRun.waitFor(notices, "极坐标入门");
		// the lesson on air comes first, in the on-air colour; the coming one after it
		assertTrue(shown, shown.indexOf("极坐标入门") < shown.indexOf("三角函数专题"));
		assertEquals(room.getResources().getColor(ResourceIds.Color2.live_room_notice_text_ongoing),
				((TextView) AppRun.find(notices, "极坐标入门")).getCurrentTextColor());
		assertFalse(shown, shown.contains("诱导公式速记"));

		room.findViewById(ResourceIds.Id2.rl_playback).performClick();
		View past = room.findViewById(ResourceIds.Id2.section_layout_playback);
		shown = AppRun.waitFor(past, "诱导公式速记");
		assertTrue(shown, shown.contains("刷题党   第1期") && !shown.contains("极坐标入门"));
		AppRun.tap(past, "诱导公式速记");
		Activity playback = AppRun.next(room);
		assertEquals(TupoCoursePlaybackActivity.class, playback.getClass());
		shown = AppRun.waitFor(playback.getWindow().getDecorView(), "同学们好，今天背熟诱导公式");
		assertTrue(shown, shown.contains("老师，符号怎么判断？"));
	}

	@Test
	public void lessonOnAirShowsItsTeacherAndBoardsTakesLikesAndIsShared() throws Exception {
		JSONObject onAir = lesson("L:1", "极坐标入门", -10);
		onAir.put("likes", 5);
		onAir.put("boards", new JSONArray().fluentAdd("/files/1/p1.png").fluentAdd("/files/2/p2.png"));
		signIn();
		LiveRoomActivity room = openRoom(ResourceIds.Id2.live_course_left);
		View board = room.findViewById(ResourceIds.Id2.chat_course_whiteboard);
		String shown = AppRun.waitFor(board, "师范大学 | 李老师");
		assertTrue(shown, shown.contains("刷题党") && shown.contains("1280人上课"));
		assertEquals(2, ((ViewPager) board.findViewById(ResourceIds.Id2.course_pager)).getAdapter().getCount());

		((EditText) room.findViewById(ResourceIds.Id2.input_edit)).setText("老师，极坐标怎么化成直角坐标？");
		room.findViewById(ResourceIds.Id2.send).performClick();
		shown = AppRun.waitFor(room.findViewById(ResourceIds.Id2.chat_list), "老师，极坐标怎么化成直角坐标？");
		assertTrue(shown, shown.contains("老师，极坐标怎么化成直角坐标？"));
		List<JSONObject> said = server.state().chats("L:1");
		assertEquals("老师，极坐标怎么化成直角坐标？", said.get(said.size() - 1).getString("text"));

		View star = room.findViewById(ResourceIds.Id2.star_view);
		assertEquals("5", AppRun.texts(star).trim());
		star.performClick();
		AppRun.settle(500);
		assertEquals("6", AppRun.texts(star).trim());
		assertEquals(6, onAir.getIntValue("likes"));

		int before = UMSocialService.shares.size();
		board.findViewById(ResourceIds.Id2.live_share).performClick();
		Dialog grid = ShadowDialog.getLatestDialog();
		AppRun.tap(grid.getWindow().getDecorView(), "微信");
		UMSocialService.Share share = UMSocialService.shares.get(before);
		assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
		assertTrue(((WeiXinShareContent) share.media).url.contains("/m/live/hall?channel_id=L:1"));
	}

	@Test
	public void pastLessonsComeTenAtATimeAndPullingUpAddsTheOlder() throws Exception {
		for (int i = 1; i <= 10; i++) {
			lesson("L:1", "刷题第" + i + "讲", -200 * i);
		}
		LiveRoomActivity room = openRoom(ResourceIds.Id2.live_course_left);
		room.findViewById(ResourceIds.Id2.rl_playback).performClick();
		PullToRefreshListView list = (PullToRefreshListView) room.findViewById(ResourceIds.Id2.playback_list);
		AppRun.waitFor(list, "刷题第1讲");
		assertEquals(10, list.getRefreshableView().getAdapter().getCount());
		assertFalse(AppRun.texts(list).contains("诱导公式速记"));
		list.getRefreshableView().setSelection(9);
		AppRun.settle(300);
		// a finger from low on the list up towards its top
		long t = SystemClock.uptimeMillis();
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 9 }, { MotionEvent.ACTION_MOVE, 5 }, { MotionEvent.ACTION_UP, 1 } }) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, list.getHeight() * move[1] / 10f, 0));
		}
		AppRun.settle(1000);
		assertEquals(11, list.getRefreshableView().getAdapter().getCount());
		assertEquals("诱导公式速记", ((Course) list.getRefreshableView().getAdapter().getItem(10)).courseName);
	}
}
