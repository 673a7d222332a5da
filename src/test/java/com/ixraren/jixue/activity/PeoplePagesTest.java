package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The people pages: a teacher's page with its reviews and articles, a student's page with their
 * teachers, and the teacher search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PeoplePagesTest {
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

	/** Signs in, lets polling fill the contacts and opens the person's page from the messages tab's contacts. */
	private Activity openFromContacts(String phone, String password, String name) throws Exception {
		home = AppRun.logIn(phone, password);
		AppRun.runScheduledService(home);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(1).performClick();
		home.findViewById(ResourceIds.Id2.title_right).performClick();
		Activity contacts = AppRun.next(home);
		AppRun.tap(contacts.getWindow().getDecorView(), name);
		Activity page = AppRun.next(contacts);
		AppRun.settle(1000);
		return page;
	}

	private static String shown(Activity screen) {
		return AppRun.texts(screen.getWindow().getDecorView());
	}

	/** Scrolls the teacher's page down until the text shows; the texts then shown. */
	private static String scrollTo(Activity page, String text) throws Exception {
		ListView rows = ((PullToRefreshListView) page.findViewById(ResourceIds.Id2.list)).getRefreshableView();
		for (int i = 0; i < rows.getCount() && AppRun.find(rows, text) == null; i++) {
			rows.setSelection(i);
			AppRun.settle(100);
		}
		return shown(page);
	}

	/** Drags the list up from its end, as a user pulls for more. */
	private static void pullUp(PullToRefreshListView list) throws Exception {
		ListView rows = list.getRefreshableView();
		rows.setSelection(rows.getCount() - 1);
		AppRun.settle(200);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 0, 0));
		AppRun.settle(1500);
	}

	@Test
	public void teachersPageShowsProfileGroupsTribesArticleSubjectsAndReviewsAndOpensChatAndShare() throws Exception {
		Activity page = openFromContacts("13800001001", "xuetuan1001", "李老师");
		assertEquals(TeacherDetailActivity.class, page.getClass());
		String all = shown(page);
		assertTrue(all, all.contains("李老师\nLv.3\n已认证\nID 2001\n师范大学 | 硕士 | 数学\n把难题讲明白"));
		assertTrue(all, all.contains("他的学团\n高考数学冲刺团\n3/200\n每晚一道压轴题，带你冲刺高考数学。"));
		assertTrue(all, all.contains("他的部落\n高考数学"));
		assertTrue(all, all.contains("他的部落\n高考数学\n学霸秘籍\n压轴题的三步思路\n"));
		String end = scrollTo(page, "学生评价");
		assertTrue(end, end.contains("授课科目\n数学，物理\n") && end.contains("擅长科目\n数学\n高考数学压轴题"));
		assertTrue(end, end.contains("教学经历\n带过三届高三毕业班"));
		assertTrue(end, end.contains("学生评价\n王小明\n好评\n讲得很清楚，压轴题终于会做了"));
		end = scrollTo(page, "方法很多，还要多练");
		assertTrue(end, end.contains("陈思雨\n中评\n方法很多，还要多练"));

		page.findViewById(ResourceIds.Id2.chat_btn).performClick();
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals(XuetuanChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(3, chat.getIntExtra("source", 0));
		Contact teacher = chat.getParcelableExtra("contact");
		assertEquals("P:1001:2001", teacher.cid);
		assertEquals(2001, teacher.pid);
		assertEquals("李老师", teacher.name);

		int before = UMSocialService.shares.size();
		page.findViewById(ResourceIds.Id2.bt_right).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.grid);
		AppRun.tap(grid, "微信");
		UMSocialService.Share share = UMSocialService.shares.get(before);
		assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
		WeiXinShareContent content = (WeiXinShareContent) share.media;
		assertEquals("学习要进步,来@示例应用  找李老师", content.title);
		assertTrue(content.url, content.url.startsWith("http://127.0.0.1:" + server.port() + "/m/user/2001"));
	}

	@Test
	public void teachersReviewsArePagedWhenPulledUp() throws Exception {
		for (int i = 1; i <= 11; i++) {
			JSONObject review = new JSONObject(true);
			review.put("id", 100 + i);
			review.put("channel_id", "X:301");
			review.put("teacher_id", 2001);
			review.put("user_id", 1002);
			review.put("course", "导数压轴题精讲");
			review.put("text", "第" + i + "条评价");
			review.put("rating", 4);
			review.put("time", 1725200000000000L + i * 1000000L);
			server.state().addReview(review);
		}
		Activity page = openFromContacts("13800001001", "xuetuan1001", "李老师");
		PullToRefreshListView list = (PullToRefreshListView) page.findViewById(ResourceIds.Id2.list);
		int rows = list.getRefreshableView().getCount();
		pullUp(list);
		assertEquals(rows + 3, list.getRefreshableView().getCount());
		pullUp(list);
		assertEquals(rows + 3, list.getRefreshableView().getCount());
		assertEquals("数据刷新成功", ShadowToast.getTextOfLatestToast());
		String end = shown(page);
		assertTrue(end, end.contains("第1条评价") && end.contains("讲得很清楚，压轴题终于会做了") && end.contains("方法很多，还要多练"));
	}

	@Test
	public void teachersArticlesListAndOpenTheRichText() throws Exception {
		Activity page = openFromContacts("13800001001", "xuetuan1001", "李老师");
		scrollTo(page, "查看全部秘籍");
		AppRun.tap(page.getWindow().getDecorView(), "查看全部秘籍");
		Activity articles = AppRun.next(page);
		assertEquals(XuebaMijiListActivity.class, articles.getClass());
		AppRun.settle(1000);
		String list = shown(articles);
		// the latest first
		int latest = list.indexOf("压轴题的三步思路\n读题、设参、分类讨论");
		assertTrue(list, latest >= 0 && latest < list.indexOf("数列放缩入门\n裂项与放缩的常见手法"));
		AppRun.tap(articles.getWindow().getDecorView(), "数列放缩入门");
		Activity article = AppRun.next(articles);
		assertEquals(XuebaMijiDetailActivity.class, article.getClass());
		AppRun.settle(1000);
		assertTrue(shown(article), shown(article).contains("秘籍详情\n数列放缩入门"));
		String html = shadowOf((WebView) article.findViewById(ResourceIds.Id2.miji_content)).getLastLoadData().data;
		assertEquals("<p>放缩的关键是找到可以裂项的形式。</p>", html);
	}

	@Test
	public void studentsPageShowsTheirGroupsAndTeachersAndOpensTheChat() throws Exception {
		Activity page = openFromContacts("13900002001", "teacher2001", "王小明");
		assertEquals(StudentDetailActivity.class, page.getClass());
		String all = shown(page);
		assertTrue(all, all.contains("王小明\nID  1001\n") && all.contains("第一中学 | "));
		assertTrue(all, all.contains("学团\n1\n高考数学冲刺团") && all.contains("Ta的老师\n1\n"));
		page.findViewById(ResourceIds.Id2.teacher_layout).performClick();
		Activity teachers = AppRun.next(page);
		assertEquals(MyTeacherListActivity.class, teachers.getClass());
		AppRun.settle(1000);
		assertTrue(shown(teachers), shown(teachers).contains("Ta的老师\n12\n李老师\n师范大学/硕士/数学\n数学"));
		AppRun.tap(teachers.getWindow().getDecorView(), "李老师");
		assertEquals("2001", shadowOf(teachers).getNextStartedActivity().getStringExtra("user_id"));

		page.findViewById(ResourceIds.Id2.chat_btn).performClick();
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals(XuetuanChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(5, chat.getIntExtra("source", 0));
		assertEquals("P:1001:2001", ((Contact) chat.getParcelableExtra("contact")).cid);
		assertTrue(page.isFinishing());
	}

	@Test
	public void studentWithNoQuestionsSearchesTeachersBySubjectAndOpensOne() throws Exception {
		home = AppRun.logIn("seed-qq-1002", null);
		home.findViewById(ResourceIds.Id2.more_issue).performClick();
		Activity issues = AppRun.next(home);
		AppRun.settle(1000);
		// a student with no questions is asked to find a teacher
		assertTrue(issues.findViewById(ResourceIds.Id2.empty_layout_student).isShown());
		issues.findViewById(ResourceIds.Id2.ask_btn).performClick();
		Activity search = AppRun.next(issues);
		assertEquals(SearchTeacherActivity.class, search.getClass());
		View results = search.findViewById(ResourceIds.Id2.list);
		String all = AppRun.waitFor(results, "张老师");
		assertTrue(all, all.contains("李老师\n师范大学/硕士/数学\n数学") && all.contains("张老师\n外国语大学/本科/英语\n英语"));

		search.findViewById(ResourceIds.Id2.subject).performClick();
		AppRun.tap(search.findViewById(ResourceIds.Id2.list_subject), "英语");
		AppRun.settle(1000);
		String english = AppRun.texts(results);
		assertTrue(english, english.contains("张老师"));
		assertFalse(english, english.contains("李老师"));
		assertTrue(AppRun.texts(search.findViewById(ResourceIds.Id2.selector)), AppRun.texts(search.findViewById(ResourceIds.Id2.selector)).startsWith("名校\n英语\n"));

		AppRun.tap(results, "张老师");
		Intent teacher = shadowOf(search).getNextStartedActivity();
		assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
		assertEquals("2002", teacher.getStringExtra("user_id"));
	}
}
