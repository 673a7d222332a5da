// Stand-in for the photo view library's tap listener: a single tap on the zoomable image view.
package com.ixraren.jixue.widget.fresco;

import android.view.View;

public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
