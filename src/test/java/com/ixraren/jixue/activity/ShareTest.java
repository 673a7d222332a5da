package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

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
 * The messages tab's contacts page, and sharing from the old group page's share button: to a
 * platform through the share stand-in, and to a contact through the share-target picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShareTest {
	private static final String TEACHER_CHAT = "P:1001:2001";

	private StandInServer server;
	private Activity home;
	private Activity page;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in by phone from the me tab and lets polling fill the contact store. */
	private void signIn() throws Exception {
		home = AppRun.logIn("13800001001", "xuetuan1001");
		AppRun.runScheduledService(home);
	}

	private void tab(int index) throws Exception {
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(index).performClick();
		AppRun.settle(200);
	}

	private static String shown(Activity screen) {
		return AppRun.texts(screen.getWindow().getDecorView());
	}

	/** Taps the row of the list that shows the name on a line of its own. */
	private static void tapRow(ListView list, String name) throws Exception {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (("\n" + AppRun.texts(row)).contains("\n" + name + "\n")) {
				list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
				AppRun.settle(1000);
				return;
			}
		}
		throw new AssertionError(name + " not shown in\n" + AppRun.texts(list));
	}

	/** Picks the contact's row in the picker and confirms the share. */
	private static void pick(Activity picker, String name) throws Exception {
		tapRow((ListView) picker.findViewById(ResourceIds.Id2.list), name);
		tapDialog(ResourceIds.Id2.ok);
	}

	/** Taps the button of the dialog shown last. */
	private static void tapDialog(int id) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppRun.settle(1000);
	}

	/** Signs in and opens the old page of 英语阅读提分团, not joined, from the home tab's recommended groups. */
	private void openGroupPage() throws Exception {
		signIn();
		tab(0);
		// tonight's groups come after the live cards and the paid groups: scroll to them
		ListView list = ((PullToRefreshListView) home.findViewById(ResourceIds.Id2.list)).getRefreshableView();
		AppRun.waitFor(list, "超级训练营");
		list.setSelection(list.getCount() - 1);
		AppRun.waitFor(list, "英语阅读提分团");
		tapRow(list, "英语阅读提分团");
		page = AppRun.next(home);
		assertEquals(XuetuanDetailActivity.class, page.getClass());
		AppRun.waitFor(page.getWindow().getDecorView(), "张老师");
	}

	/** The page's share grid, from its title bar's share button. */
	private void openShareGrid() throws Exception {
		page.findViewById(ResourceIds.Id2.bt_right_right).performClick();
		AppRun.settle(200);
	}

	/** Taps the cell of the share grid shown last that carries the label. */
	private static void tapShareCell(String label) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(ResourceIds.Id2.grid);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (AppRun.texts(grid.getChildAt(i)).equals(label + "\n")) {
				grid.performItemClick(grid.getChildAt(i), i, 0);
				AppRun.settle(500);
				return;
			}
		}
		throw new AssertionError(label + " not in\n" + AppRun.texts(dialog.getWindow().getDecorView()));
	}

	@Test
	public void contactsPageListsTeachersAndGroupsAndFiltersOnSearch() throws Exception {
		server.state().join("X:302", 1001, 5, System.currentTimeMillis() * 1000);
		signIn();
		tab(1);
		home.findViewById(ResourceIds.Id2.title_right).performClick();
		Activity contacts = AppRun.next(home);
		assertEquals(ContactSelectActivity.class, contacts.getClass());
		String all = shown(contacts);
		for (String name : new String[] {"学团私信", "学团管管", "高考数学冲刺团", "英语阅读提分团", "李老师", "师范大学"}) {
			assertTrue(all, all.contains(name));
		}

		((EditText) contacts.findViewById(ResourceIds.Id2.input_edit)).setText("英语");
		AppRun.settle(200);
		String found = shown(contacts);
		assertTrue(found, found.contains("英语阅读提分团"));
		assertFalse(found, found.contains("高考数学冲刺团") || found.contains("李老师") || found.contains("学团管管"));

		((EditText) contacts.findViewById(ResourceIds.Id2.input_edit)).setText("");
		AppRun.settle(200);
		assertEquals(all, shown(contacts));
	}

	/** The search box's delete icon takes the character before the cursor; a long press on a contact offers 删除. */
	@Test
	public void contactsPageSearchDeleteIconAndLongPressDeletePopup() throws Exception {
		signIn();
		tab(1);
		home.findViewById(ResourceIds.Id2.title_right).performClick();
		Activity contacts = AppRun.next(home);
		EditText search = (EditText) contacts.findViewById(ResourceIds.Id2.input_edit);
		search.append("英语");
		contacts.findViewById(ResourceIds.Id2.delete_image).performClick();
		assertEquals("英", search.getText().toString());
		contacts.findViewById(ResourceIds.Id2.delete_image).performClick();
		assertEquals("", search.getText().toString());

		AppRun.settle(200);
		AppRun.find(contacts.findViewById(ResourceIds.Id2.list), "李老师").performLongClick();
		PopupWindow popup = shadowOf(contacts.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("删除\n", AppRun.texts(popup.getContentView()));
	}

	@Test
	public void shareToContactReachesPickersResult() throws Exception {
		openGroupPage();
		openShareGrid();
		tapShareCell("学团");
		Activity picker = AppRun.next(page);
		assertEquals(ContactSelectActivity.class, picker.getClass());
		String recent = shown(picker);
		assertTrue(recent, recent.contains("选择联系人") && recent.contains("最近联系人") && recent.contains("高考数学冲刺团"));
		assertFalse(recent, recent.contains("学团管管"));

		pick(picker, "李老师");
		List<JSONObject> shares = server.state().shares();
		assertEquals(1, shares.size());
		assertEquals(TEACHER_CHAT, shares.get(0).getString("cid"));
		assertEquals("X:302", shares.get(0).getString("xuetuan_id"));

		tapDialog(ResourceIds.Id2.cancel);
		assertTrue(picker.isFinishing());
		assertEquals(200, shadowOf(picker).getResultCode());
	}

	@Test
	public void pickerAnswersRefusedShareAndOpensTheChat() throws Exception {
		openGroupPage();
		server.state().leave("X:301", 1001);
		openShareGrid();
		tapShareCell("学团");
		Activity picker = AppRun.next(page);
		pick(picker, "高考数学冲刺团");
		assertTrue(server.state().shares().isEmpty());
		assertTrue(picker.isFinishing());
		assertEquals(201, shadowOf(picker).getResultCode());

		openShareGrid();
		tapShareCell("学团");
		picker = AppRun.next(page);
		pick(picker, "李老师");
		tapDialog(ResourceIds.Id2.ok);
		Intent chat = shadowOf(picker).getNextStartedActivity();
		assertEquals(XuetuanChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(TEACHER_CHAT, ((Contact) chat.getParcelableExtra("contact")).cid);
		assertEquals(202, shadowOf(picker).getResultCode());
	}

	@Test
	public void platformShareIsRecordedByTheStandIn() throws Exception {
		openGroupPage();
		int before = UMSocialService.shares.size();
		openShareGrid();
		tapShareCell("微信");
		assertEquals(before + 1, UMSocialService.shares.size());
		UMSocialService.Share share = UMSocialService.shares.get(before);
		assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
		WeiXinShareContent content = (WeiXinShareContent) share.media;
		assertEquals("【超级学团】聪明的小伙伴邀你加入 英语阅读提分团", content.title);
		assertEquals("http://127.0.0.1:" + server.port() + "/m/xuetuan?id=X:302&share_from=android_app", content.url);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
