/*
 * Confirms a text share: sends module 8 to the share endpoint with the text and the owner's
 * selectedContactCid, which is read at click time, then closes the owner's dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ContactShareTextClickListener implements View.OnClickListener {
	final ContactSelectActivity owner;
	private final String text;

	ContactShareTextClickListener(ContactSelectActivity activity, String text) {
		owner = activity;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// ContactSelectActivity.onComplete maps module 8 to result 200 on success and 201 on a
		// failed result code.
		RequestTask requestTask = new RequestTask(8, ApiEndpoints.shareUrl,
				2, owner);
		requestTask.executeTask("share_type", "text", "text", text, "cid",
				owner.selectedContactCid);
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}
}
