package com.ixraren.jixue.activity;

import android.view.View;

/**
 * Cancel button shared by dialogs of the detail screen.
 */
class DismissDialogListener implements View.OnClickListener {
	final XuetuanDetailActivity2 activity;

	DismissDialogListener(XuetuanDetailActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.dialog != null)
			activity.dialog.dismiss();
	}
}
