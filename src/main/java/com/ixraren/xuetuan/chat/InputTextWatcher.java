/*
 * Reports a newly typed '@' to the chat listener and switches between the send button and the
 * extra button as text changes.
 */
package com.ixraren.xuetuan.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
	
	final ChatInputView chatInputView;

	InputTextWatcher(ChatInputView civ) {
		chatInputView = civ;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// pos is the index before the cursor. An '@' there fires only if the cursor has not moved
		// back: typing hi@ gives pos 2 after pos 1 and fires, while deleting back onto an '@' does
		// not.
		int pos = chatInputView.mEditText.getSelectionStart() - 1;
		if (chatInputView.mAllowAt) {
			if (s.length() > pos && pos >= 0) {
				if ('@' == s.charAt(pos)) {
					if (chatInputView.mLastAction <= pos) {
						chatInputView.mChatListener.onAtTyped(s.toString());
					}
				}
			}
			chatInputView.mLastAction = pos;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			chatInputView.mSend.setVisibility(View.GONE);
			chatInputView.mSendExtra.setVisibility(View.VISIBLE);
		} else {
			chatInputView.mSend.setVisibility(View.VISIBLE);
			chatInputView.mSendExtra.setVisibility(View.GONE);
		}
		// In chat type 3, send stays shown even for empty text unless the user is an admin with
		// role 3.
		if (chatInputView.mChatType == 3) {
			if (!chatInputView.mIsAdmin || chatInputView.mUserRole != 3) {
				chatInputView.mSend.setVisibility(View.VISIBLE);
				chatInputView.mSendExtra.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	
}
