/*
 * Cancel handler for the exit dialog: it only closes the dialog, leaving the activity and its
 * unsent input open.
 */
package com.ixraren.wenba.activity;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {

	private final PublishActivity exitCancelListener;

	ExitCancelListener(PublishActivity exitCancelListener) {
		this.exitCancelListener = exitCancelListener;
	}

	@Override
	public void onClick(View v) {
		// Skips dismissing when no dialog was stored.
		if (this.exitCancelListener.exitDialog != null) {
			this.exitCancelListener.exitDialog.dismiss();
		}
	}
}
