/*
 * On click, shares the stored post as a tribe_post with the host's selected contact (action code
 * 4), then dismisses the host's dialog if one is set.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class ShareTribeClickListener implements android.view.View.OnClickListener {
	final ContactSelectActivity host;
	private final String postId;

	ShareTribeClickListener(ContactSelectActivity host, String postId) {
		this.host = host;
		this.postId = postId;
	}

	@Override
	public void onClick(View v) {
		// selectedContactCid is read at click time, not when the listener is built.
		new RequestTask(4, ApiEndpoints.shareUrl, 2, host).executeTask("share_type", "tribe_post", "post_id", this.postId, "cid", host.selectedContactCid);
		if (host.dialog != null) {
			host.dialog.dismiss();
		}
	}
}
