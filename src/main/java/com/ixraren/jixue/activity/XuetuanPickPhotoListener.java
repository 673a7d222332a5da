/*
 * Picture-source option that opens an image picker and closes the source dialog; the chosen
 * request code decides how onActivityResult handles the pick.
 */
package com.ixraren.jixue.activity;

import android.os.Build;
import android.view.View;

import com.ixraren.jixue.util.IntentHelper;

class XuetuanPickPhotoListener implements View.OnClickListener {
	final XuetuanModifyActivity activity;

	XuetuanPickPhotoListener(XuetuanModifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// From API 19 (Android 4.4) the gallery result (16) is cropped first; earlier pickers
		// return as 14 and go straight to upload confirmation.
		if (Build.VERSION.SDK_INT >= 19) {
			activity.startActivityForResult(IntentHelper.createGalleryIntent(), 16);
		} else {
			activity.startActivityForResult(IntentHelper.createPickIntent(), 14);
		}
		if (activity.dialog != null)
			activity.dialog.dismiss();
	}
}
