/*
 * Editor-action listener for the chat input that handles no action itself.
 */
package com.ixraren.xuetuan.chat;

import android.view.KeyEvent;
import android.widget.TextView;

class InputEditorActionListener implements TextView.OnEditorActionListener {
	
	final ChatInputView chatInputView;

	InputEditorActionListener(ChatInputView civ) {
		chatInputView = civ;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false leaves the action unconsumed, so default editor handling runs.
		return false;
	}

}
