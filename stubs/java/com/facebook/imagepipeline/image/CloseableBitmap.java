// Stand-in for Fresco's CloseableBitmap: a decoded image held as a Bitmap.
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

public class CloseableBitmap extends CloseableImage {
	private Bitmap bitmap;

	public CloseableBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Null once closed.
	 */
	public synchronized Bitmap getUnderlyingBitmap() {
		return bitmap;
	}

	@Override
	public synchronized int getWidth() {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	@Override
	public synchronized int getHeight() {
		return bitmap == null ? 0 : bitmap.getHeight();
	}

	/**
	 * Lets go of the bitmap without recycling it, since a view may still show it.
	 */
	@Override
	public synchronized void close() {
		bitmap = null;
	}
}
