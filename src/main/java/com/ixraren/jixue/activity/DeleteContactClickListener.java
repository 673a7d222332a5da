/*
 * Performs the long-press popup action, reading the selection fields that onItemLongClick set when
 * the popup opened.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class DeleteContactClickListener implements View.OnClickListener {
	final ContactSelectActivity owner;

	DeleteContactClickListener(ContactSelectActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// A xuetuan item sends module 2 to the quit endpoint with selectedCid as channel_id. A
		// person item sends module 1 with the pid, to an endpoint chosen by user type 1 or 2; any
		// other user type sends nothing.
		if (owner.isXuetuanQuit) {
			RequestTask requestTask = new RequestTask(2,
					ApiEndpoints.xuetuanUserQuitUrl, 2, owner);
			requestTask.executeTask("channel_id", owner.selectedCid);
		} else {
			RequestTask requestTask;
			switch (MainApplication.userType) {
			case 1:
				requestTask = new RequestTask(1,
						ApiEndpoints.deleteStudentContactUrl, 2, owner);
				requestTask.executeTask("pids", String.valueOf(owner.selectedPid));
				break;
			case 2:
				requestTask = new RequestTask(1,
						ApiEndpoints.deleteTutorContactUrl, 2, owner);
				requestTask.executeTask("pids", String.valueOf(owner.selectedPid));
				break;
			default:
				break;
			}
		}
		// The popup closes whether or not a request was sent.
		if (owner.popupWindow != null) {
			owner.popupWindow.dismiss();
		}
	}
}
