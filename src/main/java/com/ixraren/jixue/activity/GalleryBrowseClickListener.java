package com.ixraren.jixue.activity;

import android.view.View;

/**
 * Menu button of the gallery: opens the save / forward sheet.
 */
class GalleryBrowseClickListener implements View.OnClickListener {
	final GalleryActivity owner;

	GalleryBrowseClickListener(GalleryActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.showMenu();
	}
}
