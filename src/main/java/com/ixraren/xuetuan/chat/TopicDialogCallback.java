/*
 * Handles a topic chosen in a pair dialog: dismisses mRemindDialog if present and forwards only
 * the topic id.
 */
package com.ixraren.xuetuan.chat;

import com.ixraren.jixue.util.DialogUtils;

class TopicDialogCallback implements DialogUtils.OnPairSelectedListener {
	
	final ChatInputView chatInputView;

	TopicDialogCallback(ChatInputView civ) {
		chatInputView = civ;
	}
	
	@Override
	public void onSelected(String topic, String topicId) {
		if (chatInputView.mRemindDialog != null) {
			chatInputView.mRemindDialog.dismiss();
		}
		chatInputView.mChatListener.onTopicPicked(topicId);
	}

}
