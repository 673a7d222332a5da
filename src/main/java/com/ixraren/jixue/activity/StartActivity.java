package com.ixraren.jixue.activity;

import android.content.Intent;

import com.ixraren.jixue.app.AppSettings;

/**
 * The launcher: the splash of BaseStartActivity, then the onboarding pages on the first run and
 * the home screen on later runs.
 */
public class StartActivity extends BaseStartActivity {

	@Override
	protected void startSetup() {
		AppSettings.getInstance().putBoolean(FIRST_RUN_KEY, false);
		startActivity(new Intent(this, GuideActivity.class));
		finish();
	}
}
