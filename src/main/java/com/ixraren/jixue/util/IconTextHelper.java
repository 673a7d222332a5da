/*
 * Shows a drawable inline at the start of a TextView, followed by the given text.
 */
package com.ixraren.jixue.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class IconTextHelper {

	public static void setIconText(TextView tv, int resKey, String text) {
		tv.setText("");
		// The four placeholder characters are covered by the image span (0 to 4), so the word
		// itself is never shown.
		SpannableString localSpannableString = new SpannableString("icon");
		Drawable localDrawable = ResUtils.getDrawable2(resKey);
		// Without bounds, the span would draw the drawable at zero size.
		localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
		ImageSpan localImageSpan = new ImageSpan(localDrawable, ImageSpan.ALIGN_BASELINE);
		localSpannableString.setSpan(localImageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tv.append(localSpannableString);
		tv.append(text);
	}
}
