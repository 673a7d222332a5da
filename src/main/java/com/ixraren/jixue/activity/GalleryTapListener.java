package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.widget.fresco.OnViewTapListener;

/**
 * A tap on a gallery image closes the gallery.
 */
class GalleryTapListener implements OnViewTapListener {
	final GalleryActivity owner;

	GalleryTapListener(GalleryActivity activity) {
		owner = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		owner.finish();
	}
}
