/*
 * Click handler that passes its message to sendMessage on the adapter's context only when sendFlag
 * is 2. The context must be a ChatBaseActivity, or the cast throws.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.jixue.activity.ChatBaseActivity;
import com.ixraren.jixue.model.ChatMessage;

class ActivityClickListener implements View.OnClickListener {
	final ChatMessageAdapter owner;
	private final ChatMessage message;

	ActivityClickListener(ChatMessageAdapter owner, ChatMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (message.sendFlag == 2) {
			((ChatBaseActivity) owner.context).sendMessage(message);
		}

	}
}
