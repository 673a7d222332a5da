/*
 * Click handler that holds one row, column and text; on click it passes all three to onSendFailed
 * on the owning adapter's listener, and does nothing while that listener is null.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final ChatMessageAdapter owner;
	private final int row;
	private final int column;
	private final String text;

	ActionClickListener(ChatMessageAdapter chatMessageAdapter,
			int row, int column, String text) {
		this.owner = chatMessageAdapter;
		this.row = row;
		this.column = column;
		this.text = text;
	}

	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onSendFailed(row, column, text);
		}
	}
}
