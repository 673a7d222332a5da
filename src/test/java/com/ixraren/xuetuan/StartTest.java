package com.ixraren.xuetuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixraren.jixue.activity.BaseStartActivity;
import com.ixraren.jixue.activity.GuideActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher: the first run walks through the onboarding pages to home, a later run goes straight home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunGoesThroughOnboardingToHome() throws Exception {
		AppSettings.getInstance().putBoolean(BaseStartActivity.FIRST_RUN_KEY, true);
		Activity guide = AppRun.launch();
		assertEquals(GuideActivity.class, guide.getClass());
		assertFalse(AppSettings.getInstance().getBoolean(BaseStartActivity.FIRST_RUN_KEY, true));

		guide.findViewById(ResourceIds.Id2.btn_start).performClick();
		Activity home = AppRun.next(guide);
		assertEquals(MainActivity.class, home.getClass());
		assertTrue(MainApplication.mainActivityRunning);
	}

	@Test
	public void laterRunGoesStraightHome() throws Exception {
		AppSettings.getInstance().putBoolean(BaseStartActivity.FIRST_RUN_KEY, false);
		assertEquals(MainActivity.class, AppRun.launch().getClass());
	}
}
