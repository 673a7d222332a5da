/*
 * Click handler that looks up the member at its stored position when the click happens, from
 * whatever list the adapter holds at that moment, and passes it to onMemberClick.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final TuanMemberAdapter adapter;
	private final int position;

	ItemClickListener(TuanMemberAdapter tuanMemberAdapter, int position) {
		this.adapter = tuanMemberAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onMemberClick(adapter.items.get(position));
	}
}
