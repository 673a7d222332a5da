package com.ixraren.jixue.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

/**
 * Rotate button of the gallery: turns the screen between portrait and landscape.
 */
class GalleryOrientationListener implements View.OnClickListener {
	final GalleryActivity owner;

	GalleryOrientationListener(GalleryActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		boolean landscape = owner.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		owner.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
}
