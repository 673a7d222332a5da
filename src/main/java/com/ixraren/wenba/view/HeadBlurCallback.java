package com.ixraren.wenba.view;

import android.graphics.Bitmap;

import com.ixraren.jixue.image.ImageLoader;

/**
 * Receives the blurred forum icon, on the image pipeline's thread, and shows it as the header's
 * background on the UI thread, unless the header has moved on to another icon meanwhile.
 */
class HeadBlurCallback implements ImageLoader.BitmapCallback {
	final TopicHeaderView owner;
	private final String icon;

	HeadBlurCallback(TopicHeaderView owner, String icon) {
		this.owner = owner;
		this.icon = icon;
	}

	@Override
	public void onBitmap(final Bitmap bitmap) {
		if (bitmap == null)
			return;
		owner.post(new Runnable() {
			@Override
			public void run() {
				if (icon.equals(owner.blurredIcon))
					owner.headBg.setImageBitmap(bitmap);
			}
		});
	}
}
