package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cybetor.http.HttpManager;
import com.ixraren.jixue.app.NotifyPrefs;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The account side from the me tab: phone log-in, sign-up, a forgotten password, a new user's
 * profile, and the settings page with its entries and log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String PHONE = "13800001001";
	private static final String PASSWORD = "xuetuan1001";

	private StandInServer server;
	private Activity home;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
		// no version answer is kept yet, as on a fresh start of the app
		MainApplication.currentUser = null;
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("signin.qq.openid");
	}

	/** The launcher, home, the me tab, and the log-in page its photo opens while logged out. */
	private Activity openLogin() throws Exception {
		home = AppRun.launch();
		AppRun.settle(500);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(3).performClick();
		AppRun.settle(200);
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		Activity login = AppRun.next(home);
		assertEquals(LoginActivity.class, login.getClass());
		return login;
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static Activity tap(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		AppRun.settle(1000);
		return AppRun.next(screen);
	}

	private Activity logIn(Activity login, String password) throws Exception {
		type(login, ResourceIds.Id2.edit_user_phone, PHONE);
		type(login, ResourceIds.Id2.edit_user_pwd, password);
		return tap(login, ResourceIds.Id2.bt_login);
	}

	@Test
	public void phoneLogIn() throws Exception {
		Activity login = openLogin();
		logIn(login, PASSWORD);

		assertTrue(login.isFinishing());
		assertEquals(1001, MainApplication.userInfo.userId);
		assertEquals("明明", MainApplication.userInfo.studentState.nickname);
	}

	@Test
	public void wrongInputsAreRefusedWithTheirMessage() throws Exception {
		Activity login = openLogin();
		logIn(login, "wrong-password");
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		type(login, ResourceIds.Id2.edit_user_phone, "");
		tap(login, ResourceIds.Id2.bt_login);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(login, ResourceIds.Id2.edit_user_phone, PHONE);
		type(login, ResourceIds.Id2.edit_user_pwd, "123");
		tap(login, ResourceIds.Id2.bt_login);
		assertEquals("密码长度应为6-16位", ShadowToast.getTextOfLatestToast());
		assertFalse(MainApplication.userInfo.isLoggedIn());

		// sign-up: a number that has an account, then a wrong SMS code
		Activity register = tap(login, ResourceIds.Id2.register);
		type(register, ResourceIds.Id2.input_phonenumber, PHONE);
		tap(register, ResourceIds.Id2.send_phone_code);
		TextView phoneTips = (TextView) register.findViewById(ResourceIds.Id2.phonenumber_error_tips);
		assertEquals("该手机号已注册", phoneTips.getText().toString());
		assertNull(server.state().smsCode(PHONE));
		type(register, ResourceIds.Id2.input_phonenumber, "13800009999");
		tap(register, ResourceIds.Id2.send_phone_code);
		assertEquals(View.GONE, phoneTips.getVisibility());
		type(register, ResourceIds.Id2.edit_phone_code, "000000".equals(server.state().smsCode("13800009999")) ? "111111" : "000000");
		type(register, ResourceIds.Id2.edit_user_pwd, "secret99");
		tap(register, ResourceIds.Id2.bt_done);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(MainApplication.userInfo.isLoggedIn());
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		Activity register = tap(openLogin(), ResourceIds.Id2.register);
		assertEquals(RegisterActivity.class, register.getClass());
		type(register, ResourceIds.Id2.input_phonenumber, "13800009999");
		tap(register, ResourceIds.Id2.send_phone_code);
		type(register, ResourceIds.Id2.edit_phone_code, server.state().smsCode("13800009999"));
		type(register, ResourceIds.Id2.edit_user_pwd, "secret99");
		Activity profile = tap(register, ResourceIds.Id2.bt_done);

		JSONObject user = server.state().findUser("mobile", "13800009999");
		assertEquals(user.getIntValue("user_id"), MainApplication.userInfo.userId);
		assertEquals(CreateSelfInfoActivity.class, profile.getClass());
	}

	@Test
	public void forgottenPasswordIsResetThenLogsIn() throws Exception {
		Activity login = openLogin();
		Activity find = tap(login, ResourceIds.Id2.forget_password);
		type(find, ResourceIds.Id2.input_phonenumber, PHONE);
		Activity verify = tap(find, ResourceIds.Id2.send_sms_code);
		type(verify, ResourceIds.Id2.input_sms_code, server.state().smsCode(PHONE));
		Activity renew = tap(verify, ResourceIds.Id2.bt_commit);
		type(renew, ResourceIds.Id2.input_pwd, "newpass66");
		type(renew, ResourceIds.Id2.input_pwd_again, "newpass66");
		assertEquals(LoginActivity.class, tap(renew, ResourceIds.Id2.bt_commit).getClass());

		logIn(login, PASSWORD);
		assertFalse(MainApplication.userInfo.isLoggedIn());
		logIn(login, "newpass66");
		assertEquals(1001, MainApplication.userInfo.userId);
	}

	@Test
	public void newQqUserCompletesProfile() throws Exception {
		System.setProperty("signin.qq.openid", "qq-new-7");
		Activity profile = tap(openLogin(), ResourceIds.Id2.bt_login_qq);
		assertEquals(CreateSelfInfoActivity.class, profile.getClass());
		tap(profile, ResourceIds.Id2.done);
		assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());

		type(profile, ResourceIds.Id2.nickname, "小刚");
		pick(profile, ResourceIds.Id2.grade_layout, ResourceIds.Id2.grade_list, 4);
		Activity province = tap(profile, ResourceIds.Id2.location_layout);
		pickRow(profile, province, ResourceIds.Id2.province_list, 2);
		Activity city = AppRun.next(profile);
		pickRow(profile, city, ResourceIds.Id2.city_list, 0);
		Activity school = tap(profile, ResourceIds.Id2.school_layout);
		type(school, ResourceIds.Id2.school, "学军中学");
		school.findViewById(ResourceIds.Id2.name_right).performClick();
		AppRun.returnResult(profile, school);
		tap(profile, ResourceIds.Id2.done);

		JSONObject user = server.state().findUser("qq_openid", "qq-new-7");
		assertEquals("小刚", user.getString("nickname"));
		assertEquals(10, user.getIntValue("grade"));
		assertEquals(11, user.getIntValue("province"));
		assertEquals(1101, user.getIntValue("city"));
		assertEquals("学军中学", user.getString("school2"));
		assertEquals("小刚", MainApplication.userInfo.studentState.nickname);
		assertTrue(profile.isFinishing());
	}

	/** A school picked for one location is asked again once the location changes, not saved with the new one. */
	@Test
	public void changedLocationAsksForSchoolAgain() throws Exception {
		System.setProperty("signin.qq.openid", "qq-new-8");
		Activity profile = tap(openLogin(), ResourceIds.Id2.bt_login_qq);
		type(profile, ResourceIds.Id2.nickname, "小刚");
		pickRow(profile, tap(profile, ResourceIds.Id2.location_layout), ResourceIds.Id2.province_list, 2);
		pickRow(profile, AppRun.next(profile), ResourceIds.Id2.city_list, 0);
		Activity school = tap(profile, ResourceIds.Id2.school_layout);
		type(school, ResourceIds.Id2.school, "学军中学");
		school.findViewById(ResourceIds.Id2.name_right).performClick();
		AppRun.returnResult(profile, school);
		pick(profile, ResourceIds.Id2.location_layout, ResourceIds.Id2.province_list, 0);
		tap(profile, ResourceIds.Id2.done);

		assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
		assertNull(server.state().findUser("qq_openid", "qq-new-8").getString("school2"));
		assertFalse(profile.isFinishing());
	}

	/** Logs in by phone from the me tab, then opens the settings from it. */
	private Activity openSettings() throws Exception {
		logIn(openLogin(), PASSWORD);
		Activity settings = tap(home, ResourceIds.Id2.more_setting);
		assertEquals(SystemSettingActivity.class, settings.getClass());
		return settings;
	}

	/** Confirms the dialog shown last. */
	private static void confirm() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.ok).performClick();
		AppRun.settle(1000);
	}

	@Test
	public void logOutFromSettings() throws Exception {
		Activity settings = openSettings();
		Matcher cookie = Pattern.compile("uid=([^;\\s]+)").matcher(HttpManager.getCookie());
		assertTrue(cookie.find());
		tap(settings, ResourceIds.Id2.account_setting_exit);
		confirm();

		assertFalse(MainApplication.userInfo.isLoggedIn());
		assertTrue(settings.isFinishing());
		assertNull(server.state().sessionUser(cookie.group(1)));
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(1).performClick();
		AppRun.settle(200);
		assertEquals(View.VISIBLE, home.findViewById(ResourceIds.Id2.logout_page).getVisibility());
	}

	@Test
	public void settingsEntriesOpenTheirPages() throws Exception {
		Activity settings = openSettings();
		Activity remind = tap(settings, ResourceIds.Id2.account_setting_msg);
		remind.findViewById(ResourceIds.Id2.show_msg_setting).performClick();
		assertFalse(NotifyPrefs.getInstance().getBoolean(NotifyPrefs.KEY_SHOW_MSG, true));
		assertEquals(View.GONE, remind.findViewById(ResourceIds.Id2.other_settings).getVisibility());
		Activity help = tap(settings, ResourceIds.Id2.account_setting_common_issue);
		assertTrue(AppRun.texts(help.getWindow().getDecorView()).contains(help.getResources().getStringArray(ResourceIds.Id.common_issue_system)[0]));
		assertEquals(ProtocolActivity.class, tap(settings, ResourceIds.Id2.account_setting_xieyi).getClass());
		Activity about = tap(settings, ResourceIds.Id2.account_setting_about);
		assertEquals("v" + MainApplication.versionName, ((TextView) about.findViewById(ResourceIds.Id2.version_text)).getText().toString());
		assertEquals(FeedbackActivity.class, tap(settings, ResourceIds.Id2.account_setting_feedback).getClass());
		settings.findViewById(ResourceIds.Id2.home_left).performLongClick();
		assertEquals(com.ixraren.xuetuan.BugFixActivity.class, AppRun.next(settings).getClass());

		tap(settings, ResourceIds.Id2.account_setting_clear_cache);
		confirm();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("共清理"));
		tap(settings, ResourceIds.Id2.account_setting_clear_chatrecord);
		confirm();
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionCheckAnswersFromServer() throws Exception {
		Activity settings = openSettings();
		tap(settings, ResourceIds.Id2.account_setting_new_version);
		String dialog = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(dialog, dialog.contains("学团聊天更流畅"));
		assertEquals(View.VISIBLE, settings.findViewById(ResourceIds.Id2.new_version).getVisibility());

		MainApplication.currentUser = null;
		server.state().app(MainApplication.packageName).put("latest_version_code", MainApplication.versionCode);
		tap(settings, ResourceIds.Id2.account_setting_new_version);
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		Activity feedback = tap(openSettings(), ResourceIds.Id2.account_setting_feedback);
		tap(feedback, ResourceIds.Id2.feedback_submit);
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		type(feedback, ResourceIds.Id2.feedback_edit, "希望增加夜间模式");
		type(feedback, ResourceIds.Id2.phonenumber, PHONE);
		tap(feedback, ResourceIds.Id2.feedback_submit);

		JSONObject sent = server.state().feedbacks().get(0);
		assertEquals("希望增加夜间模式", sent.getString("text"));
		assertEquals(1001, sent.getIntValue("user_id"));
		assertTrue(feedback.isFinishing());
	}

	/** Opens the picker of the row, picks the item at position and hands its answer back. */
	private static void pick(Activity screen, int rowId, int listId, int position) throws Exception {
		pickRow(screen, tap(screen, rowId), listId, position);
	}

	private static void pickRow(Activity screen, Activity picker, int listId, int position) throws Exception {
		ListView list = (ListView) picker.findViewById(listId);
		shadowOf(list).performItemClick(position);
		AppRun.returnResult(screen, picker);
	}
}
