/*
 * Opens a dialog holding a number-only text field; OK goes to InputDialogClickListener, while
 * Cancel has no listener and only closes the dialog.
 */
package com.ixraren.xuetuan.hometab;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class MineLongClickListener implements View.OnLongClickListener {
	final MineFragment mineFragment;

	MineLongClickListener(MineFragment mineFragment) {
		super();
		this.mineFragment = mineFragment;
	}

	@Override
	public boolean onLongClick(View v) {
		final EditText inputServer = new EditText(mineFragment.getActivity());
		inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
		AlertDialog.Builder builder = new AlertDialog.Builder(mineFragment.getActivity());
		builder.setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
				.setPositiveButton("确定", new InputDialogClickListener(this)).setNegativeButton("取消", null).show();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
