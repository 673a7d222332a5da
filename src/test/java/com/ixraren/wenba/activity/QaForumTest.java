package com.ixraren.wenba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.ImagesTest;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.activity.RegisterActivity;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.WhiteboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The Q&A forum from the Q&A tab: publishing a topic with a picture, answering, following,
 * starring and commenting, deleting one's own, and the messages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QaForumTest {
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
		System.clearProperty("signin.qq.openid");
	}

	/** The launcher, home and the Q&A tab. */
	private void openQaTab() throws Exception {
		home = AppRun.launch();
		AppRun.settle(500);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(2).performClick();
		AppRun.settle(500);
	}

	/** Signs in with QQ as the seed's user of openid from the page that the tab's messages button opens. */
	private void signIn(String openid) throws Exception {
		qaTab(ResourceIds.Id2.title_right).performClick();
		Activity login = AppRun.next(home);
		System.setProperty("signin.qq.openid", openid);
		login.findViewById(ResourceIds.Id2.bt_login_qq).performClick();
		AppRun.settle(2000);
		assertTrue(login.isFinishing());
	}

	/** The view of that id on the Q&A tab (the other tabs have title bars with the same ids). */
	private View qaTab(int id) {
		return ((View) home.findViewById(ResourceIds.Id2.list_wenba).getParent().getParent()).findViewById(id);
	}

	/** The drawable that the Q&A tab's messages button shows. */
	private int messagesIcon() {
		return shadowOf(((ImageView) qaTab(ResourceIds.Id2.title_right)).getDrawable()).getCreatedFromResId();
	}

	/** The feed's list on the Q&A tab. */
	private ListView feed() {
		return ((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list_wenba)).getRefreshableView();
	}

	/** The forum page that the cell at position of the tab's forum grid opens. */
	private Activity openForum(int position) throws Exception {
		GridView grid = (GridView) feed().findViewById(ResourceIds.Id2.grid_view);
		grid.getChildAt(position).performClick();
		Activity forum = AppRun.next(home);
		AppRun.settle(1000);
		return forum;
	}

	/** Signed in as the seed's student, the editor that the tab's publish button opens for the forum of that name. */
	private Activity openPublish(String forum) throws Exception {
		openQaTab();
		signIn("seed-qq-1001");
		qaTab(ResourceIds.Id2.title_right_left).performClick();
		AppRun.settle(300);
		((View) showing(home.findViewById(ResourceIds.Id2.list_dialog), TextView.class, forum).getParent()).performClick();
		Activity publish = AppRun.next(home);
		assertEquals("发布话题", AppRun.texts(publish.findViewById(ResourceIds.Id2.home_left)).trim());
		return publish;
	}

	/** The topic page that the feed's row of that title opens. */
	private Activity openTopic(String title) throws Exception {
		AppRun.waitFor(feed(), title);
		for (int i = 0; i < feed().getChildCount(); i++) {
			if (AppRun.texts(feed().getChildAt(i)).contains(title)) {
				feed().getChildAt(i).findViewById(ResourceIds.Id2.rl_bg).performClick();
			}
		}
		Activity topic = AppRun.next(home);
		AppRun.waitFor(topic.getWindow().getDecorView(), title);
		return topic;
	}

	/** The screen that a tap on the row holding text, in the list of screen that shows it, opens. */
	private static Activity openRow(Activity screen, String text) throws Exception {
		AppRun.waitFor(screen.getWindow().getDecorView(), text);
		ListView list = showing(screen.getWindow().getDecorView(), ListView.class, text);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (AppRun.texts(row).contains(text) && !row.performClick()) {
				list.performItemClick(row, i, i);
			}
		}
		Activity next = AppRun.next(screen);
		AppRun.settle(1000);
		return next;
	}

	/** The first view of that type under view (itself included) that shows text, or null. */
	private static <T extends View> T showing(View view, Class<T> type, String text) {
		if (type.isInstance(view) && AppRun.texts(view).contains(text)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = showing(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Pulls the list up from its last row, as a finger does, to load more. */
	private static void pullUp(PullToRefreshListView view) throws Exception {
		ListView list = view.getRefreshableView();
		list.setSelection(list.getCount() - 1);
		AppRun.settle(300);
		long t = SystemClock.uptimeMillis();
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 400 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 100 } }) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
		}
		AppRun.settle(1000);
	}

	private static String shown(Activity screen) {
		return AppRun.texts(screen.getWindow().getDecorView());
	}

	@Test
	public void topicPublishedWithAPictureShowsInItsForumAndTheFeed() throws Exception {
		ImagesTest.pictureInMediaStore("DCIM/Camera", "q.jpg", 640, 480);
		Activity publish = openPublish("数学答疑");
		((EditText) publish.findViewById(ResourceIds.Id2.title)).setText("三角函数的值域");
		((EditText) publish.findViewById(ResourceIds.Id2.text)).setText("sin x + cos x 的值域怎么求？");
		publish.findViewById(ResourceIds.Id2.input_picture_layout).performClick();
		AppRun.settle(300);
		GridView pictures = (GridView) publish.findViewById(ResourceIds.Id2.grid);
		pictures.getChildAt(0).findViewById(ResourceIds.Id2.image).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.cancel).performClick();
		Activity album = AppRun.next(publish);
		AppRun.settle(500);
		((ViewGroup) ((GridView) album.findViewById(ResourceIds.Id2.id_gridView)).getChildAt(0)).getChildAt(0).performClick();
		crop(publish, album);
		assertEquals("1/9", AppRun.texts(publish.findViewById(ResourceIds.Id2.column_num)).trim());
		publish.findViewById(ResourceIds.Id2.name_right).performClick();
		AppRun.settle(1500);
		assertTrue(publish.isFinishing());

		JSONObject topic = server.state().topics().get(0);
		assertEquals("三角函数的值域", topic.getString("title"));
		assertEquals(1, topic.getJSONArray("images").size());
		assertEquals("buluo", server.state().upload(1).category);
		((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list_wenba)).setRefreshing();
		String tab = AppRun.waitFor(feed(), "三角函数的值域");
		assertTrue(tab, tab.contains("三角函数的值域"));
		Activity forum = openForum(0);
		String page = shown(forum);
		assertTrue(page, page.contains("数学答疑") && page.contains("三角函数的值域") && page.contains("sin x + cos x 的值域怎么求？"));
	}

	/** Hands the picker's picture back to the screen that asked for it, and the crop that it opens sends it. */
	public static void crop(Activity screen, Activity picker) throws Exception {
		AppRun.returnResult(screen, picker);
		Activity crop = AppRun.next(screen);
		crop.findViewById(ResourceIds.Id2.image_send).performClick();
		AppRun.settle(500);
		AppRun.returnResult(screen, crop);
		AppRun.settle(1500);
	}

	/** Draws a stroke across the drawing board at that height, as a finger does. */
	public static void stroke(Activity board, float top) {
		View toolbar = board.findViewById(ResourceIds.Id2.toolbar);
		View page = ((ViewGroup) toolbar.getParent()).getChildAt(((ViewGroup) toolbar.getParent()).indexOfChild(toolbar) - 1);
		long t = SystemClock.uptimeMillis();
		float y = page.getHeight() * top;
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 1 }, { MotionEvent.ACTION_UP, 1 } }) {
			page.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], move[1] * page.getWidth(), y, 0));
		}
	}

	@Test
	public void whiteboardDrawingIsCroppedAndUploadedAndItsBackAddsNothing() throws Exception {
		Activity publish = openPublish("数学答疑");
		publish.findViewById(ResourceIds.Id2.input_whiteboard).performClick();
		Activity board = AppRun.next(publish);
		assertEquals(WhiteboardActivity.class, board.getClass());
		board.findViewById(ResourceIds.Id2.home).performClick();
		AppRun.returnResult(publish, board);
		assertNull(AppRun.next(publish));

		publish.findViewById(ResourceIds.Id2.input_whiteboard).performClick();
		board = AppRun.next(publish);
		AppRun.settle(300);
		board.findViewById(ResourceIds.Id2.bt_color).performClick();
		stroke(board, 0.5f);
		board.findViewById(ResourceIds.Id2.bt_color).performClick();
		stroke(board, 0.6f);
		board.findViewById(ResourceIds.Id2.bt_undo).performClick();
		board.findViewById(ResourceIds.Id2.done).performClick();
		crop(publish, board);
		assertEquals("1/9", ((TextView) publish.findViewById(ResourceIds.Id2.column_num)).getText().toString());

		// the picture sent up is the page: white, the red stroke kept, the blue one undone
		byte[] sent = server.state().upload(1).bytes;
		Bitmap picture = BitmapFactory.decodeByteArray(sent, 0, sent.length);
		int red = 0, blue = 0;
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				int c = picture.getPixel(x, y);
				red += Color.red(c) > 150 && Color.green(c) < 90 && Color.blue(c) < 90 ? 1 : 0;
				blue += Color.blue(c) > 150 && Color.red(c) < 90 && Color.green(c) < 90 ? 1 : 0;
			}
		}
		assertTrue(red > picture.getWidth());
		assertEquals(0, blue);
		assertEquals(Color.WHITE, picture.getPixel(0, 0) | 0xff030303);
	}

	@Test
	public void answerByAnotherUserShowsInTheTopicAndTheAskersMessages() throws Exception {
		openQaTab();
		signIn("seed-qq-1002");
		Activity topic = openTopic("这道导数题怎么求最值？");
		topic.findViewById(ResourceIds.Id2.huifu).performClick();
		Activity publish = AppRun.next(topic);
		assertEquals("回答问题", AppRun.texts(publish.findViewById(ResourceIds.Id2.home_left)).trim());
		((EditText) publish.findViewById(ResourceIds.Id2.text)).setText("极值点和端点比一比，最大值是2。");
		publish.findViewById(ResourceIds.Id2.name_right).performClick();
		AppRun.settle(1500);
		assertTrue(publish.isFinishing());
		String page = AppRun.waitFor(topic.getWindow().getDecorView(), "最大值是2");
		assertTrue(page, page.contains("陈思雨\n") && page.contains("极值点和端点比一比，最大值是2。"));

		// the asker signs in on the same phone: the polling lights the messages button, which opens the notices
		MainApplication.userInfo.logout();
		signIn("seed-qq-1001");
		AppRun.runScheduledService(home);
		assertEquals(ResourceIds.Drawable2.wenba_msg_has, messagesIcon());
		qaTab(ResourceIds.Id2.title_right).performClick();
		Activity messages = AppRun.next(home);
		AppRun.settle(300);
		assertEquals(ResourceIds.Drawable2.wenba_msg_no, messagesIcon());
		String notices = AppRun.waitFor(messages.getWindow().getDecorView(), "陈思雨 回答了该问题");
		assertTrue(notices, notices.indexOf("陈思雨 回答了该问题\n这道导数题怎么求最值？") < notices.indexOf("李老师 回答了该问题"));
		Activity answer = openRow(messages, "陈思雨 回答了该问题");
		String shown = shown(answer);
		assertTrue(shown, shown.contains("这道导数题怎么求最值？") && shown.contains("极值点和端点比一比，最大值是2。"));
	}

	@Test
	public void followAndUnfollowAnotherUsersTopic() throws Exception {
		openQaTab();
		signIn("seed-qq-1001");
		Activity topic = openTopic("完形填空总是错很多");
		TextView follow = (TextView) topic.findViewById(ResourceIds.Id2.guanzhu);
		assertEquals("关注", follow.getText().toString());
		assertFalse(topic.findViewById(ResourceIds.Id2.bt_right).isShown());
		follow.performClick();
		AppRun.settle(1000);
		assertEquals("取消关注", follow.getText().toString());
		assertTrue(server.state().topic(42).getJSONArray("followers").contains(1001));
		// opened again, the topic shows it is followed
		topic.finish();
		topic = openTopic("完形填空总是错很多");
		follow = (TextView) topic.findViewById(ResourceIds.Id2.guanzhu);
		assertEquals("取消关注", follow.getText().toString());
		follow.performClick();
		AppRun.settle(1000);
		assertEquals("关注", follow.getText().toString());
		assertFalse(server.state().topic(42).getJSONArray("followers").contains(1001));
	}

	@Test
	public void starAndCommentAnAnswer() throws Exception {
		openQaTab();
		signIn("seed-qq-1001");
		Activity answer = openRow(openTopic("这道导数题怎么求最值？"), "先求导找极值点，再比较端点。");
		String page = shown(answer);
		assertTrue(page, page.contains("李老师\n师范大学") && page.contains("端点也要算进去吗？"));
		showing(answer.getWindow().getDecorView(), TextView.class, "先求导找极值点，再比较端点。").performLongClick();
		View copy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("复制", AppRun.texts(copy).trim());
		copy.performClick();
		ClipboardManager clipboard = (ClipboardManager) answer.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("先求导找极值点，再比较端点。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		TextView stars = (TextView) answer.findViewById(ResourceIds.Id2.star_num);
		assertEquals("0", stars.getText().toString());
		answer.findViewById(ResourceIds.Id2.ll_bg).performClick();
		AppRun.settle(1000);
		assertEquals("1", stars.getText().toString());
		assertEquals(1, server.state().topic(41).getJSONArray("replies").getJSONObject(0).getJSONArray("stars").size());

		answer.findViewById(ResourceIds.Id2.add_reply).performClick();
		answer.findViewById(ResourceIds.Id2.send).performClick();
		assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) answer.findViewById(ResourceIds.Id2.input_edit)).setText(new String(new char[140]).replace('\0', '好'));
		assertEquals("评论字数不能超过140个!", ShadowToast.getTextOfLatestToast());
		((EditText) answer.findViewById(ResourceIds.Id2.input_edit)).setText("懂了，谢谢老师");
		answer.findViewById(ResourceIds.Id2.send).performClick();
		page = AppRun.waitFor(((PullToRefreshListView) answer.findViewById(ResourceIds.Id2.list)).getRefreshableView(), "懂了，谢谢老师");
		assertTrue(page, page.contains("王小明\n") && page.contains("懂了，谢谢老师"));
		assertFalse(answer.findViewById(ResourceIds.Id2.input_area).isShown());
	}

	@Test
	public void deleteOwnTopic() throws Exception {
		openQaTab();
		signIn("seed-qq-1001");
		Activity topic = openTopic("这道导数题怎么求最值？");
		topic.findViewById(ResourceIds.Id2.bt_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(ResourceIds.Id2.menu_delete).performClick();
		AppRun.settle(1000);
		assertTrue(topic.isFinishing());
		assertNull(server.state().topic(41));
		AppRun.returnResult(home, topic);
		AppRun.settle(1000);
		assertFalse(AppRun.texts(feed()).contains("这道导数题怎么求最值？"));
	}

	@Test
	public void topicTitleUnderFiveCharactersIsRefused() throws Exception {
		Activity publish = openPublish("英语角");
		((EditText) publish.findViewById(ResourceIds.Id2.title)).setText("完形填空");
		((EditText) publish.findViewById(ResourceIds.Id2.text)).setText("怎么提高正确率？");
		publish.findViewById(ResourceIds.Id2.name_right).performClick();
		AppRun.settle(500);
		assertEquals("话题标题至少5个字", ShadowToast.getTextOfLatestToast());
		assertFalse(publish.isFinishing());
		assertEquals(3, server.state().topics().size());
	}

	@Test
	public void myMessagesTabsListQuestionsAnswersAndFollows() throws Exception {
		openQaTab();
		signIn("seed-qq-1001");
		qaTab(ResourceIds.Id2.title_right).performClick();
		Activity messages = AppRun.next(home);
		String notices = AppRun.waitFor(messages.getWindow().getDecorView(), "李老师 回答了该问题");
		assertTrue(notices, notices.contains("陈思雨 赞同了你的回答\n每周一题：数列放缩\nicon 1   用裂项相消可以做。"));
		messages.findViewById(ResourceIds.Id2.msg_tab_question).performClick();
		String questions = AppRun.waitFor(messages.getWindow().getDecorView(), "1人关注");
		assertTrue(questions, questions.contains("这道导数题怎么求最值？\n1人关注\n1个回答"));
		messages.findViewById(ResourceIds.Id2.msg_tab_answer).performClick();
		String answers = AppRun.waitFor(messages.getWindow().getDecorView(), "王小明回答了该问题");
		assertTrue(answers, answers.contains("王小明回答了该问题\n每周一题：数列放缩"));
		messages.findViewById(ResourceIds.Id2.msg_tab_follow).performClick();
		String follows = AppRun.waitFor(messages.getWindow().getDecorView(), "2人关注");
		assertTrue(follows, follows.contains("每周一题：数列放缩\n2人关注\n1个回答"));
		Activity topic = openRow(messages, "2人关注");
		assertTrue(shown(topic).contains("本周的题目见下，欢迎大家讨论。"));
	}

	@Test
	public void allForumsOpenAForumWhoseTopicsPageAndWhoseButtonsAskToLogIn() throws Exception {
		for (int i = 1; i <= 10; i++) {
			JSONObject topic = JSON.parseObject(server.state().topic(42).toJSONString());
			topic.put("title", "阅读理解第" + i + "篇");
			topic.put("time", 1725240000000000L + i);
			server.state().addTopic(topic);
		}
		openQaTab();
		Activity all = openForum(2);
		assertEquals(WenbaListActivity.class, all.getClass());
		((GridView) all.findViewById(ResourceIds.Id2.grid_view)).getChildAt(1).performClick();
		Activity forum = AppRun.next(all);
		String page = AppRun.waitFor(forum.getWindow().getDecorView(), "吧主：张老师");
		assertTrue(page, page.contains("英语角\n吧主：张老师\n发布话题") && page.contains("阅读理解第10篇"));
		PullToRefreshListView list = (PullToRefreshListView) forum.findViewById(ResourceIds.Id2.list);
		assertEquals(11, list.getRefreshableView().getCount());
		pullUp(list);
		assertEquals(12, list.getRefreshableView().getCount());
		list.getRefreshableView().setSelection(11);
		assertTrue(AppRun.waitFor(list, "完形填空总是错很多").contains("完形填空总是错很多"));

		forum.findViewById(ResourceIds.Id2.bt_right).performClick();
		assertEquals(RegisterActivity.class, AppRun.next(forum).getClass());
		list.getRefreshableView().setSelection(0);
		AppRun.settle(300);
		forum.findViewById(ResourceIds.Id2.push_topic).performClick();
		assertEquals(RegisterActivity.class, AppRun.next(forum).getClass());
	}
}
