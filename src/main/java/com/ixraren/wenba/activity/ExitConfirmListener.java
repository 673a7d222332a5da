/*
 * Confirm handler for the exit dialog: it closes the activity, dropping unsent input, via
 * closeActivity.
 */
package com.ixraren.wenba.activity;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
	private final PublishActivity activity;
	ExitConfirmListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
