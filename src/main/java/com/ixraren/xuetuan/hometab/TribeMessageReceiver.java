/*
 * Turns broadcasts into updates of the owner fragment, chosen by action. A changed message reloads
 * conversations, the title and the list. Clear-all calls markAllRead on the conversation store,
 * and the two red-dot drag actions switch the adapter's notifications off and back on. A new chat
 * passes its record and cid to updateConversation.
 */
package com.ixraren.xuetuan.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixraren.jixue.db.ConversationStore;
import com.ixraren.jixue.model.ChatMessage;

class TribeMessageReceiver extends BroadcastReceiver {
	final MsgFragment owner;

	TribeMessageReceiver(final MsgFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("msg.changed")) {
			owner.reloadConversations();
			owner.refreshTitle();
			owner.adapter.notifyDataSetChanged();
		} else if (action.equals("msg.clear.all")) {
			ConversationStore.getInstance().markAllRead();
		} else if ("drag_red_dot_start".equals(action)) {
			owner.adapter.setNotifyEnabled(false);
		} else if ("drag_red_dot_end".equals(action)) {
			owner.adapter.setNotifyEnabled(true);
		} else if ("com.ixraren.xuetuan.RECEIVE_NEW_CHAT".equals(action)) {
			ChatMessage cr = (ChatMessage) intent.getSerializableExtra("chatrecord");
			String cid = intent.getStringExtra("cid");
			owner.updateConversation(cr, cid);
		}
	}

}
