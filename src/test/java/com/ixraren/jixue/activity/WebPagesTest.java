package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixraren.jixue.search.filter.SearchFilter;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The web pages on the stand-in server: the find page (which the system starts) with its ad from
 * /ad and its xueba pages, the page an ad link opens with its invite dialog, and a theme page whose
 * script talks to the app through its bridge. Robolectric's WebView loads nothing, so a test reads
 * a page from the server and does what the WebView would: hands a tapped link to the screen's
 * WebViewClient, or calls the object the screen registers for the page's script.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("signin.qq.openid");
	}

	/** The app's process starting with the server setting, as when the system starts one of its screens. */
	private void startProcess() {
		RuntimeEnvironment.getApplication().onCreate();
	}

	/** The page at url, as the server answers it. */
	private static String page(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/** The absolute URL of the page's first link whose text holds the given text, as the WebView hands it on a tap. */
	private static String link(String pageUrl, String text) throws Exception {
		Matcher m = Pattern.compile("<a href=\"([^\"]*)\"[^>]*>[^<]*" + text).matcher(page(pageUrl));
		assertTrue(text, m.find());
		return new URL(new URL(pageUrl), m.group(1).replace("&amp;", "&")).toString();
	}

	private static void tap(WebView view, String url) {
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	private static Activity find() {
		return Robolectric.buildActivity(FindActivity.class, new Intent()).setup().get();
	}

	/** A signed-in student opens the ad's page from the find page and invites friends with the code the server gives. */
	@Test
	public void adPageInvitesFriendsWithTheUsersCode() throws Exception {
		System.setProperty("signin.qq.openid", "seed-qq-1001");
		Activity home = AppRun.launch();
		AppRun.settle(1500);
		((ViewGroup) home.findViewById(ResourceIds.Id2.tabs)).getChildAt(3).performClick();
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		AppRun.next(home).findViewById(ResourceIds.Id2.bt_login_qq).performClick();
		AppRun.settle(2000);
		assertEquals(1001, MainApplication.userInfo.userId);

		Activity find = find();
		AppRun.settle(1500);
		assertEquals(View.VISIBLE, find.findViewById(ResourceIds.Id2.webview_layout).getVisibility());
		WebView banner = (WebView) find.findViewById(ResourceIds.Id2.adwebview);
		String adPage = shadowOf(banner).getLastLoadedUrl();
		assertEquals("http://127.0.0.1:" + server.port() + "/files/ad.html", adPage);
		String invitePage = link(adPage, "邀请好友一起学");
		tap(banner, invitePage);

		Activity wap = AppRun.next(find);
		assertEquals(ShareWapActivity.class, wap.getClass());
		WebView web = (WebView) wap.findViewById(ResourceIds.Id2.webview);
		assertEquals(invitePage, shadowOf(web).getLastLoadedUrl());
		assertTrue(page(invitePage).contains("邀请码"));
		wap.findViewById(ResourceIds.Id2.bt_right).performClick();
		AppRun.settle(1500);
		Dialog invite = ShadowDialog.getLatestDialog();
		String code = server.state().invitationCode(1001);
		TextView text = (TextView) invite.findViewById(ResourceIds.Id2.tv_invitecode);
		assertTrue(text.getText().toString(), text.getText().toString().contains(code));
		GridView platforms = (GridView) invite.findViewById(ResourceIds.Id2.grid_share);
		platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	/** A student's find page offers the teacher search and asking, not the answer race; the search starts with an empty filter. */
	@Test
	public void studentFindPageOffersSearchAndAsk() throws Exception {
		startProcess();
		Activity find = find();
		String texts = AppRun.texts(find.getWindow().getDecorView());
		assertTrue(texts, texts.contains("找老师") && texts.contains("提问"));
		assertFalse(texts, texts.contains("抢答"));
		find.findViewById(ResourceIds.Id2.search_teacher).performClick();
		Intent search = shadowOf(find).getNextStartedActivity();
		assertEquals(SearchTeacherActivity.class.getName(), search.getComponent().getClassName());
		assertTrue(search.getSerializableExtra("search_config") instanceof SearchFilter);
	}

	/** The xueba pages come from the configured server: an article opens in place, its author's link opens the teacher's page. */
	@Test
	public void xuebaPagesOpenArticlesAndTheirAuthors() throws Exception {
		startProcess();
		Activity find = find();
		find.findViewById(ResourceIds.Id2.xueba_miji).performClick();
		Activity wap = AppRun.next(find);
		assertEquals(ShareWapActivity.class, wap.getClass());
		assertTrue(AppRun.texts(wap.getWindow().getDecorView()).contains("学霸秘籍"));
		assertFalse(wap.findViewById(ResourceIds.Id2.bt_right).isShown());
		WebView web = (WebView) wap.findViewById(ResourceIds.Id2.webview);
		String list = shadowOf(web).getLastLoadedUrl();
		assertTrue(list, list.startsWith("http://127.0.0.1:" + server.port() + "/m/xueba?"));

		String article = link(list, "导数压轴题");
		tap(web, article);
		assertEquals(article, shadowOf(web).getLastLoadedUrl());
		tap(web, link(article, "李老师"));
		Intent teacher = shadowOf(wap).getNextStartedActivity();
		assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
		assertEquals("2001", teacher.getStringExtra("user_id"));
		tap(web, "http://www.other-site.example/m/xueba?pk=detail&article_id=1");
		assertEquals(article, shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(wap).getNextStartedActivity());
	}

	/** A theme page hands the app its share data, which shows the share button, and opens the teacher its link names. */
	@Test
	public void themePageSharesAndOpensItsLinkThroughTheBridge() throws Exception {
		startProcess();
		String url = "http://127.0.0.1:" + server.port() + "/files/theme.html";
		Intent intent = new Intent().putExtra("url", url).putExtra("title", "暑期学霸挑战");
		TupoThemeActivity theme = Robolectric.buildActivity(TupoThemeActivity.class, intent).setup().get();
		WebView web = (WebView) theme.findViewById(ResourceIds.Id2.webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(AppRun.texts(theme.getWindow().getDecorView()).contains("暑期学霸挑战"));
		assertFalse(theme.findViewById(ResourceIds.Id2.bt_right).isShown());

		String script = page(url);
		assertTrue(script.contains("tupoThemeJs2Java.setShareData("));
		TupoThemeActivity bridge = (TupoThemeActivity) shadowOf(web).getJavascriptInterface("tupoThemeJs2Java");
		bridge.setShareData("{\"title\":\"暑期学霸挑战\",\"content\":\"30天，每天一道压轴题\",\"url\":\"" + url + "\",\"share_icon\":\"\"}");
		AppRun.settle(200);
		assertTrue(theme.findViewById(ResourceIds.Id2.bt_right).isShown());
		theme.findViewById(ResourceIds.Id2.bt_right).performClick();
		GridView platforms = (GridView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id2.grid);
		platforms.performItemClick(null, 0, 0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		assertTrue(script.contains("tupoThemeJs2Java.onLinkClick("));
		bridge.onLinkClick("{\"type\":\"TeacherDetailActivity\",\"bundle\":{\"user_id\":\"2001\"}}");
		Intent teacher = shadowOf(theme).getNextStartedActivity();
		assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
		assertEquals("2001", teacher.getStringExtra("user_id"));
	}
}
