/*
 * Requests a course collect for the course id the whiteboard view holds, then dismisses the host
 * dialog if one is set.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class ReloadCourseClickListener implements View.OnClickListener {
	final ChatBaseActivity host;

	ReloadCourseClickListener(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.requestCourseCollect(host.whiteboardView.getCourseId());
		if (host.dialog != null) {
			host.dialog.dismiss();
		}
	}
}
