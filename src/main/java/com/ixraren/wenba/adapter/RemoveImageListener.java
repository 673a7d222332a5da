/*
 * Removes the image at one grid position from ImageGridAdapter's list and refreshes the grid.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

class RemoveImageListener implements View.OnClickListener {
	final ImageGridAdapter owner;
	private final int position;

	RemoveImageListener(ImageGridAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.images.remove(position);
		// The refresh rebinds every cell with new listeners, so positions after the removed one
		// get their shifted indexes.
		owner.notifyDataSetChanged();
	}
}
