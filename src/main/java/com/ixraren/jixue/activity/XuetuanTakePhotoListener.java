/*
 * Picture-source option that starts the camera with request code 10, which onActivityResult sends
 * on to cropping, then closes the source dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;

class XuetuanTakePhotoListener implements View.OnClickListener {
	final XuetuanModifyActivity activity;

	XuetuanTakePhotoListener(XuetuanModifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivityForResult(IntentHelper.createCameraIntent(), 10);
		if (activity.dialog != null)
			activity.dialog.dismiss();
	}
}
