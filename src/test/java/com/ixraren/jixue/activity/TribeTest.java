package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The tribe tab (the fifth tab), a tribe's page, a post with its comments and publishing a post,
 * for the seed's student 1001, who follows 高考数学 but not 英语学习.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TribeTest {
	private StandInServer server;
	private Activity home;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The launcher, the student's phone log-in from the me tab's photo (unless signedOut), and the tribe tab. */
	private View openTribeTab(boolean signedOut) throws Exception {
		home = signedOut ? AppRun.launch() : AppRun.logIn("13800001001", "xuetuan1001");
		AppRun.settle(500);
		ViewGroup tabs = (ViewGroup) home.findViewById(ResourceIds.Id2.tabs);
		tabs.getChildAt(4).performClick();
		View tab = home.getWindow().getDecorView();
		AppRun.waitFor(tab, "每日一句");
		return tab;
	}

	/** A post of the student's own in 英语学习, newer than the seed's, kept by the server. */
	private JSONObject addOwnPost(String title) {
		return server.state().addTribeRecord(JSONObject.parseObject("{\"tribe_id\": \"22\", \"user_id\": 1001, \"time\": 1725250000000000,"
				+ " \"title\": \"" + title + "\", \"content\": \"大家好\", \"images\": [], \"views\": 0, \"top\": false, \"stars\": []}"));
	}

	/** Taps the text and opens the screen the tap started. */
	private static Activity open(Activity screen, String text) throws Exception {
		AppRun.tap(screen.getWindow().getDecorView(), text);
		Activity next = AppRun.next(screen);
		AppRun.settle(1000);
		return next;
	}

	/** The list row (or the post) that shows the text. */
	private static View rowOf(View root, String text) {
		View view = AppRun.find(root, text);
		while (!(view.getParent() instanceof ListView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** Taps the view of the row that shows text, then the ok of the dialog it opens when confirm. */
	private static void tapInRow(View root, String text, int id, boolean confirm) throws Exception {
		rowOf(root, text).findViewById(id).performClick();
		if (confirm) {
			ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(ResourceIds.Id2.dialog_ok).performClick();
		}
		AppRun.settle(1000);
	}

	@Test
	public void tribeTabListsMyAndHotTribesEachOpeningItsOwn() throws Exception {
		String posts = AppRun.texts(openTribeTab(false));
		assertTrue(posts, posts.indexOf("每日一句") < posts.indexOf("求一道圆锥曲线的解法"));

		home.findViewById(ResourceIds.Id2.hot_tribe).performClick();
		AppRun.settle(500);
		AdapterView<?> mine = (AdapterView<?>) home.findViewById(ResourceIds.Id2.horizontal_list_view);
		assertEquals(1, mine.getAdapter().getCount());
		mine.performItemClick(mine.getChildAt(0), 0, 0);
		assertEquals("21", shadowOf(home).getNextStartedActivity().getStringExtra("tribe_id"));
		Activity english = open(home, "英语学习");
		assertEquals("22", english.getIntent().getStringExtra("tribe_id"));
		String page = AppRun.waitFor(english.getWindow().getDecorView(), "每日一句");
		assertTrue(page, page.contains("英语学习\n1\n1\n0\n关注") && page.contains("英语阅读提分团"));
		assertFalse(page, page.contains("求一道圆锥曲线的解法"));
	}

	@Test
	public void postAuthorsOpenTheStudentOrTheTeacherPage() throws Exception {
		View tab = openTribeTab(false);
		tapInRow(tab, "每日一句", ResourceIds.Id2.user_photo, false);
		Intent teacher = shadowOf(home).getNextStartedActivity();
		assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
		assertEquals("2002", teacher.getStringExtra("user_id"));
		tapInRow(tab, "求一道圆锥曲线的解法", ResourceIds.Id2.user_photo, false);
		Intent student = shadowOf(home).getNextStartedActivity();
		assertEquals(StudentDetailActivity.class.getName(), student.getComponent().getClassName());
		assertEquals("1002", student.getStringExtra("user_id"));

		Activity post = open(home, "求一道圆锥曲线的解法");
		post.findViewById(ResourceIds.Id2.user_photo).performClick();
		assertEquals("1002", shadowOf(post).getNextStartedActivity().getStringExtra("user_id"));
		post.findViewById(ResourceIds.Id2.tribe_name_rl).performClick();
		assertEquals("21", shadowOf(post).getNextStartedActivity().getStringExtra("tribe_id"));
	}

	@Test
	public void followATribe() throws Exception {
		openTribeTab(false);
		home.findViewById(ResourceIds.Id2.hot_tribe).performClick();
		Activity english = open(home, "英语学习");
		AppRun.tap(english.getWindow().getDecorView(), "关注");
		assertTrue(server.state().tribe("22").getJSONArray("followers").contains(1001));
		String page = AppRun.waitFor(english.getWindow().getDecorView(), "已关注");
		assertTrue(page, page.contains("英语学习\n1\n2\n0\n已关注"));
		assertEquals(2, ((AdapterView<?>) home.findViewById(ResourceIds.Id2.horizontal_list_view)).getAdapter().getCount());

		AppRun.tap(english.getWindow().getDecorView(), "已关注");
		assertFalse(server.state().tribe("22").getJSONArray("followers").contains(1001));
		assertTrue(AppRun.waitFor(english.getWindow().getDecorView(), "关注").contains("英语学习\n1\n1\n0\n关注"));
	}

	@Test
	public void publishAPostWithAnImageAndFindItInItsTribe() throws Exception {
		ImagesTest.pictureInMediaStore("DCIM/Camera", "a.jpg", 64, 48);
		openTribeTab(false);
		home.findViewById(ResourceIds.Id2.hot_tribe).performClick();
		Activity tribe = open(home, "高考数学");
		tribe.findViewById(ResourceIds.Id2.send_topic).performClick();
		Activity write = AppRun.next(tribe);
		write.findViewById(ResourceIds.Id2.complete_btn).performClick();
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

		((EditText) write.findViewById(ResourceIds.Id2.tiezi_title)).setText("导数题的三个步骤");
		((EditText) write.findViewById(ResourceIds.Id2.tiezi_content)).setText("求导、找极值点、比较端点。");
		AdapterView<?> grid = (AdapterView<?>) write.findViewById(ResourceIds.Id2.image_grid);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity album = AppRun.next(write);
		AppRun.settle(500);
		((ViewGroup) ((ViewGroup) album.findViewById(ResourceIds.Id2.id_gridView)).getChildAt(0)).getChildAt(1).performClick();
		album.findViewById(ResourceIds.Id2.bt_name_right).performClick();
		AppRun.returnResult(write, album);
		AppRun.settle(1500);
		assertEquals(2, grid.getCount());
		write.findViewById(ResourceIds.Id2.complete_btn).performClick();
		AppRun.settle(1000);

		assertTrue(write.isFinishing());
		JSONObject stored = server.state().tribePosts("21").get(0);
		assertEquals("求导、找极值点、比较端点。", stored.getString("content"));
		String url = stored.getJSONArray("images").getString(0);
		assertEquals("buluo", server.state().upload(Integer.parseInt(url.split("/")[4])).category);
		String page = AppRun.waitFor(tribe.getWindow().getDecorView(), "导数题的三个步骤");
		assertTrue(page, page.contains("导数题的三个步骤\n求导、找极值点、比较端点。\n1图"));
		Activity post = open(tribe, "导数题的三个步骤");
		post.findViewById(ResourceIds.Id2.iv_2).performClick();
		Intent gallery = shadowOf(post).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(url, gallery.getStringArrayListExtra("image_url").get(0));
	}

	@Test
	public void replyToACommentAndDeleteTheReply() throws Exception {
		openTribeTab(false);
		Activity post = open(home, "求一道圆锥曲线的解法");
		View page = post.getWindow().getDecorView();
		EditText input = (EditText) post.findViewById(ResourceIds.Id2.input_edit);
		post.findViewById(ResourceIds.Id2.send).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		tapInRow(page, "设点的参数坐标，再用点到直线的距离公式。", ResourceIds.Id2.comment, false);
		assertTrue(input.getText().toString(), input.getText().toString().startsWith("回复1楼:"));
		input.append("谢谢老师");
		post.findViewById(ResourceIds.Id2.send).performClick();
		AppRun.settle(1500);

		JSONObject reply = server.state().tribeComments(62).get(1);
		assertEquals(1, reply.getIntValue("reply_to"));
		assertEquals("", input.getText().toString());
		((PullToRefreshListView) post.findViewById(ResourceIds.Id2.tiezi_list_view)).getRefreshableView().setSelection(4);
		AppRun.waitFor(page, reply.getString("content"));
		assertEquals(View.GONE, rowOf(page, "设点的参数坐标，再用点到直线的距离公式。").findViewById(ResourceIds.Id2.iv_delete).getVisibility());
		tapInRow(page, reply.getString("content"), ResourceIds.Id2.iv_delete, true);
		assertEquals(1, reply.getIntValue("del"));
		assertTrue(AppRun.texts(page).contains("2楼\n该评论已删除"));
	}

	@Test
	public void starAPostAndAComment() throws Exception {
		View tab = openTribeTab(false);
		tapInRow(tab, "每日一句", ResourceIds.Id2.love, false);
		assertTrue(server.state().tribePost(63).getJSONArray("stars").contains(1001));
		assertEquals("2", ((TextView) rowOf(tab, "每日一句").findViewById(ResourceIds.Id2.love_num)).getText().toString());

		Activity post = open(home, "每日一句");
		TextView stars = (TextView) post.findViewById(ResourceIds.Id2.star_member);
		assertEquals("2", stars.getText().toString());
		post.findViewById(ResourceIds.Id2.ll_star).performClick();
		AppRun.settle(1000);
		assertFalse(server.state().tribePost(63).getJSONArray("stars").contains(1001));
		assertEquals("1", stars.getText().toString());

		post = open(home, "求一道圆锥曲线的解法");
		tapInRow(post.getWindow().getDecorView(), "设点的参数坐标，再用点到直线的距离公式。", ResourceIds.Id2.love, false);
		assertTrue(server.state().tribeComment(1).getJSONArray("stars").contains(1001));
	}

	@Test
	public void onlyOwnPostsAreDeletedFromTheTab() throws Exception {
		JSONObject own = addOwnPost("我的第一帖");
		View tab = openTribeTab(false);
		assertEquals(View.GONE, rowOf(tab, "每日一句").findViewById(ResourceIds.Id2.iv_delete).getVisibility());
		tapInRow(tab, "我的第一帖", ResourceIds.Id2.iv_delete, true);
		assertNull(server.state().tribePost(own.getIntValue("id")));
		assertFalse(AppRun.texts(tab).contains("我的第一帖"));
	}

	@Test
	public void pullingUpTheLatestPostsLoadsTheOlderOnes() throws Exception {
		for (int i = 1; i <= 8; i++) {
			addOwnPost("第" + i + "帖");
		}
		openTribeTab(true);
		PullToRefreshListView latest = (PullToRefreshListView) home.findViewById(ResourceIds.Id2.clan_list_view);
		ListView list = latest.getRefreshableView();
		assertEquals(10, list.getAdapter().getCount());
		list.setSelection(9);
		AppRun.settle(200);
		long t = SystemClock.uptimeMillis();
		latest.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		latest.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		latest.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 0, 0));
		AppRun.settle(1500);
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("部落公约", ((ForumPost) list.getAdapter().getItem(10)).title);
	}

	@Test
	public void signedOutUserReadsButIsSentToLogInToStarOrComment() throws Exception {
		openTribeTab(true);
		Activity post = open(home, "每日一句");
		post.findViewById(ResourceIds.Id2.ll_star).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
		((EditText) post.findViewById(ResourceIds.Id2.input_edit)).setText("写一句");
		post.findViewById(ResourceIds.Id2.send).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
		AppRun.settle(500);
		assertEquals(1, server.state().tribePost(63).getJSONArray("stars").size());
		assertTrue(server.state().tribeComments(63).isEmpty());
	}
}
