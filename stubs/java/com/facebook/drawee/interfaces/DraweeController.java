// Stand-in for Fresco's DraweeController: what a SimpleDraweeView is given to show.
package com.facebook.drawee.interfaces;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

public interface DraweeController {
	Animatable getAnimatable();

	/**
	 * The view now showing this controller, or null when it shows another one.
	 */
	void setView(ImageView view);
}
