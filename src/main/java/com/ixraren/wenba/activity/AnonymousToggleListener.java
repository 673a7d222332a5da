/*
 * Mirrors the anonymous checkbox into the activity's anonymous field, "1" when checked and "0"
 * when not, sent with every publish request.
 */
package com.ixraren.wenba.activity;

import android.widget.CompoundButton;

class AnonymousToggleListener implements CompoundButton.OnCheckedChangeListener {
	private final PublishActivity activity;
	AnonymousToggleListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.anonymous = "1";
		} else {
			activity.anonymous = "0";
		}
		
	}
}
