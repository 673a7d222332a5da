/*
 * Confirms a teacher name-card share: sends module 5 to the share endpoint with the user_id from
 * the launching intent and a contact cid, then closes the owner's dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ShareCardClickListener implements View.OnClickListener {
	final ContactSelectActivity owner;
	private final String userId;
	private final String cid;

	ShareCardClickListener(ContactSelectActivity activity, String userId,
			String cid) {
		owner = activity;
		this.userId = userId;
		this.cid = cid;
	}

	@Override
	public void onClick(View v) {
		RequestTask requestTask = new RequestTask(5,
				ApiEndpoints.shareUrl, 2, owner);
		// The cid was bound when the dialog was built, not read from the owner at click time like
		// the other share listeners do.
		requestTask.executeTask("share_type", "name_card", "user_id", userId,
				"cid", cid);
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}
}
