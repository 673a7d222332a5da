/*
 * Sends fragment.pendingPid, as recorded by MsgLongClickListener, as the "pids" parameter to the
 * student or tutor contact-deletion endpoint chosen by userType, with the fragment handling the
 * response, and then dismisses the popup.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ResendClickListener implements View.OnClickListener {

	final MsgFragment fragment;

	ResendClickListener(MsgFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch(MainApplication.userType) {
		case 1:
			// 1.学生删除会话
			new RequestTask(1, ApiEndpoints.deleteStudentContactUrl, 2, fragment).executeTask("pids",
					String.valueOf(fragment.pendingPid));
			break;
		case 2:
			// 2.老师删除会话
			new RequestTask(1, ApiEndpoints.deleteTutorContactUrl, 2, fragment).executeTask("pids",
					String.valueOf(fragment.pendingPid));

			break;
		}
		// Runs for every userType, so the popup closes even when no request was sent.
		if(fragment.popupWindow != null) {
			fragment.popupWindow.dismiss();
		}
	}

}
