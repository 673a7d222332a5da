package com.ixraren.jixue.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.BitmapUtil;

/**
 * Receives an image once fetched (the gallery's, or a favourite's) and saves it to the phone's
 * album.
 */
class SaveImageCallback implements ImageLoader.BitmapCallback {
	final Activity owner;

	SaveImageCallback(Activity activity) {
		owner = activity;
	}

	@Override
	public void onBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			BitmapUtil.saveToGallery(bitmap);
		}
	}
}
