package com.cybetor.view;

import android.graphics.Bitmap;

/**
 * Gives a picture on demand, e.g. a screenshot of a view; null when there is none.
 */
public interface BitmapSource {
	Bitmap getBitmap();
}
