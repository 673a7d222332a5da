package com.ixraren.xuetuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import server.StandInServer;

/** The home tab's own actions: the grade switch, more pages, the category strip. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {
	private StandInServer server;
	private Activity home;

	@Before
	public void openHome() throws Exception {
		server = AppRun.startServer();
		home = AppRun.launch();
		AppRun.settle(1500);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void gradeSwitchReloadsThePagesForTheGrade() throws Exception {
		String before = AppRun.texts(home.getWindow().getDecorView());
		assertFalse(before, before.contains("高一函数入门团"));
		home.findViewById(ResourceIds.Id2.grade_spinner).performClick();
		PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(ResourceIds.Id2.senior_one).performClick();

		assertEquals("高一", PreferenceStore.getInstance().getString("grade_home", ""));
		String after = AppRun.waitFor(home.getWindow().getDecorView(), "高一函数入门团");
		assertTrue(after, after.contains("高一函数入门团"));
		assertFalse(menu.isShowing());
	}
}
