/*
 * Dismisses the host's dialog, if any, and then closes the host activity.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ChatBaseActivity host;

	DismissClickListener(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.dialog != null) {
			host.dialog.dismiss();
		}
		host.closeActivity();

	}
}
