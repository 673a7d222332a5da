/*
 * Close action given to ForumDialogAdapter; it hides the fragment's forum dialog view without
 * destroying it.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;

class WenbaDialogCloseListener implements android.view.View.OnClickListener {
	final WenbaFragment owner;
	WenbaDialogCloseListener(WenbaFragment owner) {
		this.owner =owner;
	}
	@Override
	public void onClick(View v) {
		owner.wenbaDialog.setVisibility(View.GONE);
	}
}
