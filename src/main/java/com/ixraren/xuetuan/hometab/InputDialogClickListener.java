/*
 * Serves as the OK-button handler of the numeric input dialog that MineLongClickListener shows,
 * keeping a reference back to that listener.
 */
package com.ixraren.xuetuan.hometab;

import android.content.DialogInterface;

class InputDialogClickListener implements DialogInterface.OnClickListener {
	final MineLongClickListener parentListener;

	InputDialogClickListener(MineLongClickListener mineLongClickListener) {
		super();
		parentListener = mineLongClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 不做处理
	}
}
