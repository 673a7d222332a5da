/*
 * Handles a mention chosen in a pair dialog: dismisses mProblemDialog if present and passes the
 * nick and uid on.
 */
package com.ixraren.xuetuan.chat;

import com.ixraren.jixue.util.DialogUtils;

class MentionDialogCallback implements DialogUtils.OnPairSelectedListener {
	
	final ChatInputView chatInputView;

	MentionDialogCallback(ChatInputView civ) {
		chatInputView = civ;
	}
	
	@Override
	public void onSelected(String nick, String uid) {
		if (chatInputView.mProblemDialog != null) {
			chatInputView.mProblemDialog.dismiss();
		}
		// nick needs at least three characters; its first three are dropped, and uid fills the
		// image argument.
		chatInputView.mChatListener.onMentionPicked(nick.substring(3), uid);
	}

}
