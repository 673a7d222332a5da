/*
 * Shows the about screen in a swipe-back activity. It fills the title with the about string, shows
 * the app version and closes the screen when the home view is clicked.
 */
package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.xuetuan.ResourceIds;

/**
 * 关于页面
 * 
 */
public class AboutActivity extends SwipeBackActivity {

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_about);
		((TextView) findViewById(ResourceIds.Id2.home_left))
				.setText(ResourceIds.StringIds.title_activity_about);
		// The activity itself is the listener, so onClick below gets the home click.
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		versionText = (TextView) findViewById(ResourceIds.Id2.version_text);
		// The version is shown with a "v" prefix, so a versionName of 4.2 shows as "v4.2".
		versionText.setText("v" + MainApplication.versionName);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.Id2.home) {
			closeActivity();
		}
	}
}
