/*
 * Opens AlbumSelectorActivity for a result with request code 18 when the album choice is picked in
 * ImageGridAdapter's photo source dialog, then closes that dialog.
 */
package com.ixraren.wenba.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.AlbumSelectorActivity;

class PickImageListener implements View.OnClickListener {
	PickImageListener(ImageGridAdapter owner) {
		this.owner = owner;
	}
	
	final ImageGridAdapter owner;

	@Override
	public void onClick(View v) {
		((Activity) owner.context).startActivityForResult(new Intent(owner.context, AlbumSelectorActivity.class),
		        18);
		// The dialog is closed after the launch call and only if one was stored.
		if (owner.pickerDialog != null) owner.pickerDialog.dismiss();
	}
}
