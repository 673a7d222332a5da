/*
 * Opens BugFixActivity on a long press in the settings screen; returning true consumes the press,
 * so no ordinary click follows.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.BugFixActivity;

class StartActivityLongClickListener implements View.OnLongClickListener {
	final SystemSettingActivity owner;

	StartActivityLongClickListener(SystemSettingActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Intent intent = new Intent(owner, BugFixActivity.class);
		owner.startActivity(intent);
		return true;
	}
}
