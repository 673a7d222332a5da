/*
 * Click handler that opens a widget dialog built from the adapter's context and layoutResId. It
 * hands the dialog a RequestStateCallback bound to the TextView given at construction.
 */
package com.ixraren.jixue.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.util.DialogHelper;

class RequestClickListener implements View.OnClickListener {
	final ChatMessageAdapter owner;
	private final TextView view;

	RequestClickListener(ChatMessageAdapter owner, TextView v) {
		this.owner = owner;
		view = v;

	}

	public void onClick(View v) {
		DialogHelper.getInstance().showWidgetDialog(owner.context,
				owner.layoutResId, new RequestStateCallback(this, view));

	}
}
