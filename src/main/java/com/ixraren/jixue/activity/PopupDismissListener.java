package com.ixraren.jixue.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * When the folder list closes, the album screen is shown at full brightness again.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final AlbumSelectorActivity owner;

	PopupDismissListener(AlbumSelectorActivity activity) {
		owner = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = owner.getWindow().getAttributes();
		lp.alpha = 1.0f;
		owner.getWindow().setAttributes(lp);
	}
}
