/*
 * Button listener that only dismisses the channel screen's current dialog, if one is showing.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final ChannelActivity2 activity;

	DismissDialogListener(ChannelActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.dialog != null)
			activity.dialog.dismiss();
	}
}
