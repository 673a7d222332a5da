/*
 * Resolves images in HTML text by treating each img source as an integer resource id and returning
 * that drawable at its intrinsic size.
 */
package com.ixraren.jixue.util;

import android.graphics.drawable.Drawable;
import android.text.Html;

class DrawableImageGetter implements Html.ImageGetter {

	final ImageHelper imageHelper;

	DrawableImageGetter(ImageHelper imageHelper) {
		this.imageHelper = imageHelper;
	}

	@Override
	public Drawable getDrawable(String source) {
		// A non-numeric source throws NumberFormatException from parseInt.
		Drawable drawable = ResUtils.getDrawable2(Integer.parseInt(source));
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}

}
