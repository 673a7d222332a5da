package com.ixraren.xuetuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.jixue.activity.LoginActivity;
import com.ixraren.jixue.activity.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The first screen of each home tab, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
	private StandInServer server;
	private Activity home;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
	}

	private void openHome() throws Exception {
		home = AppRun.launch();
		AppRun.settle(1500);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private String tab(int index, String expected) throws Exception {
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(index).performClick();
		return AppRun.waitFor(home.getWindow().getDecorView(), expected);
	}

	@Test
	public void homeTabShowsRecommendedLiveGroupsAndCourses() throws Exception {
		// names that only the server holds, so the screens cannot show them from the bundled cache
		server.state().liveHalls().getJSONObject(0).put("channel_name", "周末刷题党");
		server.state().channel("X:301").put("name", "导数冲刺团");
		server.state().courses().getJSONObject(0).put("name", "压轴题精讲");
		openHome();
		String recommend = tab(0, "周末刷题党");
		assertTrue(recommend, recommend.contains("周末刷题党"));
		ViewPager pages = (ViewPager) home.findViewById(ResourceIds.Id2.pager);
		pages.setCurrentItem(1);
		String groups = AppRun.waitFor(home.getWindow().getDecorView(), "导数冲刺团");
		assertTrue(groups, groups.contains("导数冲刺团"));
		pages.setCurrentItem(2);
		String courses = AppRun.waitFor(home.getWindow().getDecorView(), "压轴题精讲");
		assertTrue(courses, courses.contains("压轴题精讲"));
	}

	@Test
	public void messagesTabAsksLoggedOutUserToLogIn() throws Exception {
		openHome();
		tab(1, "");
		assertEquals(View.VISIBLE, home.findViewById(ResourceIds.Id2.logout_page).getVisibility());
		assertFalse(home.findViewById(ResourceIds.Id2.list_msg).isShown());
	}

	@Test
	public void signedInTabsShowConversationsAndProfile() throws Exception {
		System.setProperty("signin.qq.openid", "seed-qq-1001");
		openHome();
		tab(3, "");
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		Activity login = AppRun.next(home);
		assertEquals(LoginActivity.class, login.getClass());
		login.findViewById(ResourceIds.Id2.bt_login_qq).performClick();
		AppRun.settle(2000);
		assertTrue(login.isFinishing());
		assertEquals(1001, MainApplication.userInfo.userId);

		String me = tab(3, "王小明");
		assertTrue(me, me.contains("王小明"));
		AppRun.runScheduledService(home);
		String messages = tab(1, "李老师");
		assertTrue(messages, messages.contains("高考数学冲刺团"));
		assertTrue(messages, messages.contains("李老师"));
	}

	@Test
	public void qaTabShowsForumFeed() throws Exception {
		server.state().forums().get(0).put("name", "几何答疑");
		openHome();
		String feed = tab(2, "几何答疑");
		assertTrue(feed, feed.contains("几何答疑"));
		assertTrue(feed, feed.contains(server.state().topics().get(0).getString("title")));
	}
}
