package com.ixraren.wenba.util;

import android.graphics.Bitmap;

/**
 * Blurs a picture with a box blur run twice across and twice down, which comes close to a
 * Gaussian blur of the same radius.
 */
public class BlurUtils {

	/**
	 * Blurs the given bitmap itself when canReuseInBitmap is true (it must be mutable), otherwise
	 * a copy. A radius below 1 returns the picture unchanged.
	 */
	public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
		if (radius < 1) {
			return source;
		}
		Bitmap bitmap = canReuseInBitmap ? source : source.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		int[] line = new int[Math.max(w, h)];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			for (int y = 0; y < h; y++) {
				boxBlur(pixels, y * w, 1, w, radius, line);
			}
			for (int x = 0; x < w; x++) {
				boxBlur(pixels, x, w, h, radius, line);
			}
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Averages each pixel of one row or column (count pixels from start, step apart) with its
	 * neighbours up to radius away, per channel; the edge pixel stands in beyond the ends.
	 */
	private static void boxBlur(int[] pixels, int start, int step, int count, int radius, int[] line) {
		for (int i = 0; i < count; i++) {
			line[i] = pixels[start + i * step];
		}
		int window = radius * 2 + 1;
		long a = 0, r = 0, g = 0, b = 0;
		for (int i = -radius; i <= radius; i++) {
			int p = line[Math.min(Math.max(i, 0), count - 1)];
			a += p >>> 24;
			r += (p >> 16) & 0xff;
			g += (p >> 8) & 0xff;
			b += p & 0xff;
		}
		for (int i = 0; i < count; i++) {
			pixels[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16 | (int) (g / window) << 8 | (int) (b / window);
			int out = line[Math.max(i - radius, 0)];
			int in = line[Math.min(i + radius + 1, count - 1)];
			a += (in >>> 24) - (out >>> 24);
			r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
			g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
			b += (in & 0xff) - (out & 0xff);
		}
	}
}
