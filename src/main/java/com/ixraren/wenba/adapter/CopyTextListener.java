/*
 * Copies the text of one TextView to the clipboard when clicked, first closing the copy popup held
 * by the owner's owner if one is open.
 */
package com.ixraren.wenba.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.util.ResUtils;

class CopyTextListener implements View.OnClickListener {
	final TopicCopyListener owner;
	private final TextView textView;

	CopyTextListener(TopicCopyListener owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		// The popup is closed before copying, and only when it exists, so a click with no popup
		// shown still copies.
		if (owner.owner.copyPopup != null) owner.owner.copyPopup.dismiss();
		ResUtils.copyToClipboard(owner.owner.context, textView.getText().toString());
	}
}
