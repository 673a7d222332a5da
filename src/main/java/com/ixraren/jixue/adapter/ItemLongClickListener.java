/*
 * Long-click handler that passes the view, the member at its stored position and whether that row
 * starts a letter section to onMemberLongClick, and returns true to consume the press.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
	final TuanMemberAdapter adapter;
	private final int position;
	private final boolean isFirst;

	ItemLongClickListener(TuanMemberAdapter tuanMemberAdapter,
			int position, boolean isFirst) {
		this.adapter = tuanMemberAdapter;
		this.position = position;
		this.isFirst = isFirst;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.listener.onMemberLongClick(v, adapter.items.get(position),
				isFirst);
		return true;
	}
}
