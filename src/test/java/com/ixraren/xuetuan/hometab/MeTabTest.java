package com.ixraren.xuetuan.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.ixraren.jixue.activity.CollectionListActivity;
import com.ixraren.jixue.activity.CropImageActivity;
import com.ixraren.jixue.activity.ImagesTest;
import com.ixraren.jixue.activity.MyIssuesActivity;
import com.ixraren.jixue.activity.StudentDetailActivity;
import com.ixraren.jixue.activity.TeacherDetailActivity;
import com.ixraren.jixue.activity.TextViewActivity;
import com.ixraren.jixue.activity.TieziDetailActivity;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.StandInServer;

/**
 * The me tab's entries: my page and its photo, favourites, my questions, for a student and a teacher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class MeTabTest {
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

	/** Taps the me tab's entry and opens the screen it starts. */
	private Activity open(int entry) throws Exception {
		home.findViewById(entry).performClick();
		Activity screen = AppRun.next(home);
		AppRun.settle(1000);
		return screen;
	}

	private static String shown(Activity screen) {
		return AppRun.texts(screen.getWindow().getDecorView());
	}

	/** Taps the button of the dialog shown last. */
	private static void tapDialog(int id) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppRun.settle(1000);
	}

	@Test
	public void photoPickedInTheGalleryAndCroppedBecomesMyPhotoOnTheServerAndTheMeTab() throws Exception {
		File picture = ImagesTest.pictureInMediaStore("DCIM/Camera", "me.jpg", 640, 480);
		home = AppRun.logIn("13800001001", "xuetuan1001");
		Activity page = open(ResourceIds.Id2.homepage);
		assertEquals(StudentDetailActivity.class, page.getClass());
		String profile = shown(page);
		assertTrue(profile, profile.contains("王小明") && profile.contains("ID  1001") && profile.contains("每天进步一点点"));
		assertTrue(profile, profile.contains("我的老师\n1\n") && profile.contains("高考数学冲刺团"));

		page.findViewById(ResourceIds.Id2.take_photo).performClick();
		tapDialog(ResourceIds.Id2.cancel);
		// the phone's gallery answers the pick with the picture
		Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Activity crop = AppRun.next(page);
		assertEquals(CropImageActivity.class, crop.getClass());
		crop.findViewById(ResourceIds.Id2.image_send).performClick();
		AppRun.settle(500);
		AppRun.returnResult(page, crop);
		tapDialog(ResourceIds.Id2.ok);
		AppRun.settle(1000);

		String photo = server.state().user(1001).getString("photo");
		assertTrue(photo, photo.startsWith("http://127.0.0.1:" + server.port() + "/files/"));
		// the cropped picture, as the server serves it back, on my page and then on the me tab
		assertEquals(256, ((ImageView) page.findViewById(ResourceIds.Id2.photo)).getDrawable().getIntrinsicWidth());
		// back on the home screen, as the system pauses and resumes it
		page.finish();
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		AppRun.settle(1500);
		assertEquals(256, ((ImageView) home.findViewById(ResourceIds.Id2.mine_photo)).getDrawable().getIntrinsicWidth());
	}

	/** Long-presses the favourite's row, as its list passes the press on, and taps the popup's delete. */
	private static void deleteFavorite(Activity list, String text) throws Exception {
		View row = AppRun.find(list.getWindow().getDecorView(), text);
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView rows = (ListView) row.getParent();
		int position = rows.getPositionForView(row);
		rows.getOnItemLongClickListener().onItemLongClick(rows, row, position, position);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppRun.tap(popup.getContentView(), "删除");
		AppRun.settle(1000);
	}

	/** A favourite of the student's, as the chat's collect keeps it. */
	private void addFavorite(String type, String field, String value) {
		JSONObject favorite = new JSONObject(true);
		favorite.put("user_id", 1001);
		favorite.put("shoucang_type", type);
		favorite.put("sender_id", 2001);
		favorite.put(field, value);
		server.state().addFavorite(favorite);
	}

	@Test
	public void favouritesOfEachKindOpenAndACancelledOneIsGone() throws Exception {
		addFavorite("course", "course_id", "501");
		addFavorite("tribe_post", "post_id", "61");
		addFavorite("text", "text", "求导后先看端点，再看极值点");
		home = AppRun.logIn("13800001001", "xuetuan1001");
		Activity list = open(ResourceIds.Id2.more_collection);
		assertEquals(CollectionListActivity.class, list.getClass());
		String all = shown(list);
		assertTrue(all, all.contains("李老师") && all.contains("求导后先看端点，再看极值点"));
		assertTrue(all, all.contains("部落公约\n高考数学"));
		assertTrue(all, all.contains("【团课】导数压轴题精讲\n高考数学冲刺团"));

		AppRun.tap(list.getWindow().getDecorView(), "求导后先看端点，再看极值点");
		Activity text = AppRun.next(list);
		assertEquals(TextViewActivity.class, text.getClass());
		String page = shadowOf((WebView) text.findViewById(ResourceIds.Id2.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("求导后先看端点，再看极值点"));

		AppRun.tap(list.getWindow().getDecorView(), "部落公约");
		Intent post = shadowOf(list).getNextStartedActivity();
		assertEquals(TieziDetailActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("61", post.getStringExtra("tiezi_id"));

		deleteFavorite(list, "部落公约");
		assertFalse(shown(list), shown(list).contains("部落公约"));
		assertTrue(shown(list), shown(list).contains("【团课】导数压轴题精讲"));
		assertEquals(2, server.state().favorites(1001).size());
	}

	@Test
	public void myQuestionsShowInTheirTabs() throws Exception {
		home = AppRun.logIn("13800001001", "xuetuan1001");
		Activity issues = open(ResourceIds.Id2.more_issue);
		assertEquals(MyIssuesActivity.class, issues.getClass());
		String all = shown(issues);
		assertTrue(all, all.contains("全部难题\n未解答\n已解答\n"));
		assertTrue(all, all.contains("导数的极值") && all.contains("等比数列求和") && all.contains("待抢中"));
		issues.findViewById(ResourceIds.Id2.bt_pager_right).performClick();
		AppRun.settle(500);
		assertTrue(shown(issues), shown(issues).contains("已解答\n2024-08-30"));
		assertFalse(issues.findViewById(ResourceIds.Id2.empty_layout_student).isShown());
	}

	@Test
	public void myQuestionsAskedHoursApartShowTheNewestFirst() throws Exception {
		List<JSONObject> asked = server.state().questions();
		asked.get(1).put("time", asked.get(0).getLongValue("time") - 3 * 3600 * 1000000L);
		home = AppRun.logIn("13800001001", "xuetuan1001");
		String all = shown(open(ResourceIds.Id2.more_issue));
		assertTrue(all, all.matches("(?s).*导数的极值.*等比数列求和.*"));
	}

	@Test
	public void teachersMeTabShowsTheTeacherAndTheirPageAndQuestionHall() throws Exception {
		home = AppRun.logIn("13900002001", "teacher2001");
		String me = AppRun.texts(home.findViewById(ResourceIds.Id2.mine_name).getRootView());
		assertTrue(me, me.contains("李老师\nLv.3\nID 2001\n把难题讲明白"));

		Activity page = open(ResourceIds.Id2.homepage);
		assertEquals(TeacherDetailActivity.class, page.getClass());
		assertTrue(shown(page), shown(page).contains("ID 2001"));
		assertTrue(page.findViewById(ResourceIds.Id2.take_photo).isShown());
		assertFalse(page.findViewById(ResourceIds.Id2.btlayout).isShown());

		Activity issues = open(ResourceIds.Id2.more_issue);
		String hall = shown(issues);
		assertTrue(hall, hall.contains("抢题大厅") && hall.contains("导数的极值"));
		issues.findViewById(ResourceIds.Id2.bt_pager_right).performClick();
		AppRun.settle(500);
		assertTrue(shown(issues), shown(issues).contains("等比数列求和"));
	}
}
