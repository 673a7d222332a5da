/*
 * Confirm button of the upload dialog: it starts uploadPhoto on the temporary image, then
 * dismisses the dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

class PhotoUploadListener implements View.OnClickListener {
	final XuetuanModifyActivity activity;

	PhotoUploadListener(XuetuanModifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.uploadPhoto();
		if (activity.dialog != null)
			activity.dialog.dismiss();
	}
}
