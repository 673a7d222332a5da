/*
 * Handles a tap on a cell of ImageGridAdapter. A tap on the add cell opens the photo source dialog
 * with the adapter's camera and album listeners and keeps the dialog in the adapter; a tap on an
 * image opens GalleryActivity at that index.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.jixue.util.DialogHelper;

class ImageClickListener implements View.OnClickListener {
	final ImageGridAdapter owner;
	private final int position;

	ImageClickListener(ImageGridAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The add cell sits at index images.size(), so with 2 images the cell at position 2 opens
		// the picker and positions 0 and 1 open the gallery.
		if (owner.images.size() == 0 || position == owner.images.size()) {
			// The dialog is stored so the camera and album listeners can close it after they
			// launch.
			owner.pickerDialog = DialogHelper.getInstance().showPhotoSourceDialog(owner.context, owner.cameraListener,
			        owner.albumListener);
		} else {
			Intent intent = new Intent(owner.context, GalleryActivity.class);
			intent.putExtra("show_type", 0);
			intent.putExtra("cur_Index", position);
			intent.putExtra("edit_image", false);
			intent.putStringArrayListExtra("image_url", owner.images);
			owner.context.startActivity(intent);
		}
	}
}
