/*
 * Confirms a picture share: sends module 7 to the share endpoint with picture_url and the owner's
 * selectedContactCid, read at click time, then closes the owner's dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class SharePictureClickListener implements View.OnClickListener {
	final ContactSelectActivity owner;
	private final String pictureUrl;

	SharePictureClickListener(ContactSelectActivity activity, String pictureUrl) {
		owner = activity;
		this.pictureUrl = pictureUrl;
	}

	@Override
	public void onClick(View v) {
		RequestTask requestTask = new RequestTask(7, ApiEndpoints.shareUrl,
				2, owner);
		// onComplete maps module 7 to result 200 on success and 201 on failure.
		requestTask.executeTask("share_type", "picture", "picture_url",
				pictureUrl, "cid", owner.selectedContactCid);
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}
}
