/*
 * Long-click handler that passes its stored text and index to onStatusChanged on the owning
 * adapter's listener, when one is set, and always returns true, so the long press is consumed.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

class ActionLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter owner;
	private final String text;
	private final int index;

	ActionLongClickListener(ChatMessageAdapter owner, String text, int i) {
		this.owner = owner;
		this.text = text;
		index = i;
	}

	public boolean onLongClick(View v) {
		if (owner.listener != null) {
			owner.listener.onStatusChanged(text, index);
		}
		return true;
	}

}
