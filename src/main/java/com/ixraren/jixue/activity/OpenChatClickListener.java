/*
 * Handles the first button of the share-success dialog: opens XuetuanChatActivity with the contact
 * stored in the static contactMap under selectedContactCid, closes the dialog, returns result 202
 * and finishes.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

class OpenChatClickListener implements View.OnClickListener {
	final ContactSelectActivity owner;

	OpenChatClickListener(ContactSelectActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, XuetuanChatActivity.class);
		intent.putExtra("contact",
				ContactSelectActivity.contactMap.get(owner.selectedContactCid));
		owner.startActivity(intent);
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
		owner.setResult(202);
		owner.closeActivity();
	}
}
