/*
 * Click listener that dismisses the popup it holds; showGuidePopup attaches it to the guide
 * bubble's text.
 */
package com.ixraren.jixue.util;

import android.view.View;
import android.widget.PopupWindow;

class GuideDismissListener implements View.OnClickListener {
	private final PopupWindow popupWindow;

	GuideDismissListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
