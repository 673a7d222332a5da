/*
 * Starts the camera intent from IntentHelper for a result with request code 10, then closes
 * ImageGridAdapter's photo source dialog if it is stored.
 */
package com.ixraren.wenba.adapter;

import android.app.Activity;
import android.view.View;

import com.ixraren.jixue.util.IntentHelper;

class TakePhotoListener implements View.OnClickListener {
	TakePhotoListener(ImageGridAdapter owner) {
		this.owner = owner;
	}
	
	final ImageGridAdapter owner;

	@Override
	public void onClick(View v) {
		((Activity) owner.context).startActivityForResult(IntentHelper.createCameraIntent(), 10);
		if (owner.pickerDialog != null) owner.pickerDialog.dismiss();
	}
}
