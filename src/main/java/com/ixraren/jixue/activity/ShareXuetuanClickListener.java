/*
 * Confirms a xuetuan-card share: sends module 6 to the share endpoint with xuetuan_id and the
 * owner's selectedContactCid, read at click time, then closes the owner's dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ShareXuetuanClickListener implements View.OnClickListener {
	final ContactSelectActivity owner;
	private final String xuetuanId;

	ShareXuetuanClickListener(ContactSelectActivity activity, String xuetuanId) {
		owner = activity;
		this.xuetuanId = xuetuanId;
	}

	@Override
	public void onClick(View v) {
		RequestTask requestTask = new RequestTask(6,
				ApiEndpoints.shareUrl, 2, owner);
		// onComplete maps module 6 to result 200 on success and 201 on failure.
		requestTask.executeTask("share_type", "xuetuan_card", "xuetuan_id",
				xuetuanId, "cid", owner.selectedContactCid);
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}
}
