/*
 * Click listener that dismisses the AlertDialog it holds; the welcome dialog's confirm view uses
 * it.
 */
package com.ixraren.jixue.util;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DismissDialogListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
