/*
 * Fallback button listener that dismisses whatever dialog DialogHelper.currentDialog holds at
 * click time, not necessarily the dialog owning the button.
 */
package com.ixraren.jixue.util;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final DialogHelper dialogHelper;

	DialogDismissListener(final DialogHelper dialogHelper) {
		this.dialogHelper = dialogHelper;
	}

	@Override
	public void onClick(View v) {
		if (null != dialogHelper.currentDialog) {
			dialogHelper.currentDialog.dismiss();
		}
	}
}
