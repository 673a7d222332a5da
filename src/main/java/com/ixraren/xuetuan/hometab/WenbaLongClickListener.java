/*
 * Debug-only long press on the title: it opens the server switch dialog and returns true to
 * consume the long press, so no click follows.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;

import com.ixraren.jixue.util.DialogUtils;

class WenbaLongClickListener implements View.OnLongClickListener {
	final WenbaFragment owner;
	WenbaLongClickListener(WenbaFragment owner) {
		this.owner =owner;
	}
	@Override
	public boolean onLongClick(View v) {
			DialogUtils.showServerSwitchDialog(owner.getActivity(), owner.serverDialogListener);
		return true;
	}
}
