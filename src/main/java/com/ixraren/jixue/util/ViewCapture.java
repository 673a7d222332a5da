/*
 * Returns a view's drawing-cache bitmap after enabling and building the cache; the bitmap belongs
 * to the view's cache.
 */
package com.ixraren.jixue.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 窗口截屏
 */
public class ViewCapture {
	/**
	 * contentView's bitmap
	 */
	public static Bitmap captureView(final View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
}
