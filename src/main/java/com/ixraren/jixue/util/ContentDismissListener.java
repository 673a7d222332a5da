/*
 * Click listener that closes the popup window it was built with when its view is tapped;
 * showGuideOverlayPopup attaches it to the overlay's text.
 */
package com.ixraren.jixue.util;

import android.view.View;
import android.widget.PopupWindow;

class ContentDismissListener implements View.OnClickListener {
	private final PopupWindow popupWindow;

	ContentDismissListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
