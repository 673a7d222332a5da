package com.cybetor.util;

import android.util.DisplayMetrics;

import com.cybetor.base.BaseApplication;

/**
 * Screen constants of the library, read once when the application starts.
 */
public class DisplayUtils {

	public static float density;
	/**
	 * The shorter side, whatever the orientation at start.
	 */
	public static int screenWidth;
	public static int screenHeight;

	public static void initConstants() {
		DisplayMetrics metrics = BaseApplication.instance.getResources().getDisplayMetrics();
		density = metrics.density;
		screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
		screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
	}
}
