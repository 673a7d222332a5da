package com.ixraren.jixue.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.cybetor.data.prefs.PreferenceStore;
import com.cybetor.http.HttpManager;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.State;

/** Sign-in through RequestTask against the stand-in server, the cookie it sends after, and a 1000 answer. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private static StandInServer server;

	private Response completed;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The debug build (meta-data TEST) takes its API address from the "serverip" setting when it starts. */
	@Before
	public void startAppOnServer() {
		PreferenceStore.getInstance().putString("serverip", server.baseUrl());
		PreferenceStore.getInstance().putString("selfInfo", "");
		HttpManager.setCookie("");
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals(server.baseUrl() + "/signup?action=qq", ApiEndpoints.qqSignupUrl);
	}

	@Test
	public void qqSignupLogsIn() throws Exception {
		Response response = run(new RequestTask(101, ApiEndpoints.qqSignupUrl, 3, new Recorder()), "qq_openid", "qq-test-1",
				"utype", "1", "nickname", "小红", "gender", "女", "photo_url", "", "grade", "7");

		assertEquals(0, response.result.resultCode);
		JSONObject user = server.state().findUser("qq_openid", "qq-test-1");
		assertTrue(MainApplication.userInfo.isLoggedIn());
		assertEquals(user.getIntValue("user_id"), MainApplication.userInfo.userId);
		assertEquals("小红", MainApplication.userInfo.studentState.nickname);
		assertEquals(7, MainApplication.userInfo.studentState.grade);
		assertEquals(user, server.state().sessionUser(session()));
		assertEquals(HttpManager.getCookie(), PreferenceStore.getInstance().getString("Cookie", ""));
	}

	@Test
	public void wechatSignupFindsSeededUser() throws Exception {
		run(new RequestTask(102, ApiEndpoints.wechatSignupUrl, 3, new Recorder()), "openid", "o-1", "wechat_unionid",
				"seed-wx-2001", "utype", "2", "nickname", "李", "sex", "1", "photo_url", "", "grade", "11");

		assertTrue(MainApplication.userInfo.isLoggedIn());
		assertEquals(2001, MainApplication.userInfo.userId);
		assertEquals("李老师", MainApplication.userInfo.tutorState.tutorName);
	}

	@Test
	public void requestAfterSignInCarriesCookie() throws Exception {
		signIn();
		File photo = File.createTempFile("photo", ".jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] {1, 2, 3});
		out.close();

		Response response = run(new RequestTask(1, ApiEndpoints.uploadUrl, 12, new Recorder()), "photo", "photo.jpg",
				photo.getPath());

		assertEquals(0, response.result.resultCode);
		int id = new org.json.JSONObject(response.result.resultString).getJSONObject("detail").getInt("id");
		State.Upload upload = server.state().upload(id);
		assertEquals(MainApplication.userInfo.userId, upload.ownerId);
		assertEquals("photo", upload.category);
	}

	@Test
	public void code1000LogsOut() throws Exception {
		signIn();
		// The server has ended the session (as when it expires), so the stored cookie is no longer valid.
		String session = session();
		server.state().closeSession(session);

		Response response = run(new RequestTask(1, ApiEndpoints.logoutUrl, 2, new Recorder()));

		assertEquals(1000, response.result.resultCode);
		assertFalse(MainApplication.userInfo.isLoggedIn());
		assertEquals("", HttpManager.getCookie());
		assertNull(server.state().sessionUser(session));
	}

	private void signIn() throws Exception {
		run(new RequestTask(101, ApiEndpoints.qqSignupUrl, 3, new Recorder()), "qq_openid", "seed-qq-1001", "utype", "1",
				"nickname", "明明", "gender", "男", "photo_url", "", "grade", "9");
		assertTrue(MainApplication.userInfo.isLoggedIn());
	}

	/** The session the stored cookie names (the client keeps whole Set-Cookie lines). */
	private static String session() {
		Matcher m = Pattern.compile("uid=([^;\\s]+)").matcher(HttpManager.getCookie());
		return m.find() ? m.group(1) : "";
	}

	/** Runs the task, waits for its background part and lets the main looper deliver the result. */
	private Response run(RequestTask task, Object... args) throws Exception {
		completed = null;
		task.executeTask(args).get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return completed;
	}

	private class Recorder implements Callback {
		@Override
		public void onStart2(int param) {
		}

		@Override
		public void onSuccess(Response response) {
		}

		@Override
		public Object parseResult(Response response) {
			return null;
		}

		@Override
		public void onComplete(Response response) {
			completed = response;
		}

		@Override
		public void onError(int module, int type, String error, Response response) {
			throw new AssertionError("request failed: " + error);
		}
	}
}
