package com.ixraren.wenba.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.util.ResUtils;

class CopyTextListener implements View.OnClickListener {
	final CopyMenuListener owner;
	private final TextView textView;

	CopyTextListener(CopyMenuListener owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		// Close the popup before copying, so the menu goes away even if the copy does nothing
		// visible.
		if (owner.adapter.copyPopup != null) owner.adapter.copyPopup.dismiss();
		ResUtils.copyToClipboard(owner.adapter.context, textView.getText().toString());
	}
}
