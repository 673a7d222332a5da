/*
 * Handles the second button of the share-success dialog: returns result 200, closes the dialog,
 * then leaves the picker.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ContactSelectActivity owner;

	FinishClickListener(ContactSelectActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.setResult(200);
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
		owner.closeActivity();
	}
}
