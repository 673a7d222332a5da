/*
 * Deletes the conversation whose id the fragment holds in pendingCid from the store and the
 * fragment's in-memory collection, redraws the list, then closes any open popup.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;

import com.ixraren.jixue.db.ConversationStore;

class ConversationDeleteClickListener implements View.OnClickListener {
	final MsgFragment fragment;

	ConversationDeleteClickListener(MsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ConversationStore.getInstance().removeConversation(fragment.pendingCid);
		fragment.conversations.remove(fragment.pendingCid);
		// Runs after both removals, so the redrawn list no longer shows the deleted conversation.
		fragment.adapter.notifyDataSetChanged();
		if(fragment.popupWindow != null) {
			fragment.popupWindow.dismiss();
		}
	}
}
