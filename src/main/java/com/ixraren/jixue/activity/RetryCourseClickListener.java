/*
 * Retry button handler. It dismisses the host dialog first, then requests a course collect again
 * for the whiteboard view's current course id.
 */
package com.ixraren.jixue.activity;

import android.view.View;

/**
 * 失败重试点击监听
 * 
 */
class RetryCourseClickListener implements View.OnClickListener {
	final ChatBaseActivity host;

	RetryCourseClickListener(ChatBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.dialog != null) {
			host.dialog.dismiss();
		}
		host.requestCourseCollect(host.whiteboardView.getCourseId());
	}
}
