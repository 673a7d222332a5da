package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.student.pay.PaySelectActivity;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The group pages from the home tab: on the groups page's new group page, joining a free group, a
 * paid group's gates for a student, and quitting; the old page from the recommended groups.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPagesTest {
	private StandInServer server;
	private Activity home;

	@Before
	public void openGroups() throws Exception {
		server = AppRun.startServer();
		System.setProperty("signin.qq.openid", "seed-qq-1001");
		home = AppRun.launch();
		AppRun.settle(1500);
		((ViewPager) home.findViewById(ResourceIds.Id2.pager)).setCurrentItem(1);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("signin.qq.openid");
		PaySelectActivity.answerPaid(false);
	}

	/** Opens a group from the groups page, as the page's row tap opens it. */
	private Activity openGroup(String name) throws Exception {
		AppRun.tap(home.getWindow().getDecorView(), name);
		Activity page = AppRun.next(home);
		assertEquals(ChannelActivity2.class, page.getClass());
		AppRun.settle(1000);
		return page;
	}

	/** Taps the latest dialog's button; returns the dialog's texts. */
	private static String answer(int ok) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		String texts = AppRun.texts(dialog.getWindow().getDecorView());
		dialog.findViewById(ok).performClick();
		AppRun.settle(1000);
		return texts;
	}

	/** Signs in with QQ from the me tab's log-in page, then goes back to the home tab. */
	private void signIn() throws Exception {
		ViewGroup tabs = (ViewGroup) home.findViewById(ResourceIds.Id2.tabs);
		tabs.getChildAt(3).performClick();
		AppRun.settle(200);
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		Activity login = AppRun.next(home);
		login.findViewById(ResourceIds.Id2.bt_login_qq).performClick();
		AppRun.settle(2000);
		assertEquals(1001, MainApplication.userInfo.userId);
		tabs.getChildAt(0).performClick();
	}

	/** The chat the page started: the group's contact, as a freshman. */
	private static Intent chatStarted(Activity page, String cid) {
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals(XuetuanChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(cid, ((Contact) chat.getParcelableExtra("contact")).cid);
		assertTrue(chat.getBooleanExtra("freshman", false));
		assertTrue(page.isFinishing());
		return chat;
	}

	private static boolean shown(Activity page, int id) {
		return page.findViewById(id).isShown();
	}

	@Test
	public void joinFreeGroupThenItIsAmongTheMessages() throws Exception {
		AppRun.tap(home.getWindow().getDecorView(), "物理");
		Activity page = openGroup("物理力学小组");
		page.findViewById(ResourceIds.Id2.join_btn).performClick();
		Activity login = AppRun.next(page);
		assertTrue(login instanceof LoginActivity);
		login.findViewById(ResourceIds.Id2.bt_login_qq).performClick();
		AppRun.settle(2000);
		assertTrue(login.isFinishing());

		page.findViewById(ResourceIds.Id2.join_btn).performClick();
		answer(ResourceIds.Id2.ok_btn);
		Intent chat = chatStarted(page, "X:303");
		assertEquals("欢迎加入物理力学小组！", chat.getStringExtra("attention"));
		assertTrue(server.state().isMember("X:303", 1001));

		AppRun.runScheduledService(home);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(1).performClick();
		// the oldest conversation is last: scroll to it
		ListView list = ((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list_msg)).getRefreshableView();
		AppRun.waitFor(list, "李老师");
		list.setSelection(list.getCount() - 1);
		String messages = AppRun.waitFor(list, "物理力学小组");
		assertTrue(messages, messages.contains("物理力学小组"));
	}

	@Test
	public void paidGroupGatesForAStudent() throws Exception {
		signIn();
		Activity page = openGroup("数学一百五训练营");
		assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("199.00"));
		assertTrue(shown(page, ResourceIds.Id2.audition_btn));
		// unpaid: the pay screen answers unpaid and the pay bar stays
		page.findViewById(ResourceIds.Id2.enroll_btn).performClick();
		Activity pay = AppRun.next(page);
		assertEquals(PaySelectActivity.class, pay.getClass());
		assertTrue(pay.isFinishing());
		AppRun.settle(500);
		assertTrue(shown(page, ResourceIds.Id2.action_pay));
		assertFalse(shown(page, ResourceIds.Id2.enter_btn));

		// audition: the 7-day free trial
		page.findViewById(ResourceIds.Id2.audition_btn).performClick();
		String dialog = answer(ResourceIds.Id2.ok_btn);
		assertTrue(dialog, dialog.contains("7天免费试听"));
		chatStarted(page, "X:304");
		JSONObject record = server.state().membership("X:304", 1001);
		assertEquals(2, record.getIntValue("custom_status"));

		// seven days on, the trial has expired: the pay bar with audition greyed out
		record.put("custom_status", 3);
		record.put("expire_day", 0);
		page = openGroup("数学一百五训练营");
		assertTrue(shown(page, ResourceIds.Id2.action_pay));
		assertFalse(page.findViewById(ResourceIds.Id2.audition_btn).isClickable());
		assertTrue(shown(page, ResourceIds.Id2.menu));

		// paid: the server has the payment, the pay screen answers paid and the page reloads
		record.put("custom_status", 1);
		PaySelectActivity.answerPaid(true);
		page.findViewById(ResourceIds.Id2.enroll_btn).performClick();
		AppRun.next(page);
		AppRun.settle(1000);
		assertTrue(shown(page, ResourceIds.Id2.enter_btn));
		assertFalse(shown(page, ResourceIds.Id2.action_pay));
	}

	/** A course added to a group that had none shows when the page reloads, as it does after paying. */
	@Test
	public void pageReloadShowsACourseAddedToAGroupThatHadNone() throws Exception {
		signIn();
		Activity page = openGroup("数学一百五训练营");
		ListView list = ((PullToRefreshListView) page.findViewById(ResourceIds.Id2.list)).getRefreshableView();
		list.setSelection(list.getCount() - 1);
		assertTrue(AppRun.waitFor(list, "暂无课程").contains("暂无课程"));
		server.state().addCourse(JSONObject.parseObject("{\"channel_id\": \"X:304\", \"name\": \"第一周直播课\", \"start_tm\": 1725300000000000}"));
		PaySelectActivity.answerPaid(true);
		page.findViewById(ResourceIds.Id2.enroll_btn).performClick();
		AppRun.next(page);
		String shown = AppRun.waitFor(list, "第一周直播课");
		assertTrue(shown, shown.contains("第一周直播课") && !shown.contains("暂无课程"));
	}

	@Test
	public void quitFreeGroupFromItsMenu() throws Exception {
		signIn();
		Activity page = openGroup("高考数学冲刺团");
		page.findViewById(ResourceIds.Id2.menu).performClick();
		PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(ResourceIds.Id2.menu_quit_xuetuan).performClick();
		assertFalse(menu.isShowing());
		String dialog = answer(ResourceIds.Id2.ok);
		assertTrue(dialog, dialog.contains("确定退出学团"));
		assertTrue(page.isFinishing());
		assertEquals(200, shadowOf(page).getResultCode());
		assertFalse(server.state().isMember("X:301", 1001));
	}

	@Test
	public void oldPageFromTheRecommendedGroupsJoins() throws Exception {
		signIn();
		((ViewPager) home.findViewById(ResourceIds.Id2.pager)).setCurrentItem(0);
		// tonight's groups come after the live cards and the paid groups: scroll to them
		ListView list = ((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list)).getRefreshableView();
		AppRun.waitFor(list, "超级训练营");
		list.setSelection(list.getCount() - 1);
		AppRun.tap(list, "英语阅读提分团");
		Activity page = AppRun.next(home);
		assertEquals(XuetuanDetailActivity.class, page.getClass());
		String shown = AppRun.waitFor(page.getWindow().getDecorView(), "张老师");
		assertTrue(shown, shown.contains("英语阅读提分团") && shown.contains("2/200"));

		page.findViewById(ResourceIds.Id2.action_join).performClick();
		String dialog = answer(ResourceIds.Id2.ok);
		assertTrue(dialog, dialog.contains("确定申请加入学团"));
		chatStarted(page, "X:302");
		assertTrue(server.state().isMember("X:302", 1001));
	}
}
