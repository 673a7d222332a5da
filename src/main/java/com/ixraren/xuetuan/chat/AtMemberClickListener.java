/*
 * Turns a tapped grid item into a share message: the grid's EmotionGridAdapter supplies a
 * ShareInfo, whose bracketed title, url and imageUrl go to the chat listener.
 */
package com.ixraren.xuetuan.chat;

import android.view.View;
import android.widget.AdapterView;

import com.ixraren.jixue.adapter.EmotionGridAdapter;
import com.ixraren.jixue.model.ShareInfo;

class AtMemberClickListener implements AdapterView.OnItemClickListener {
	
	final ChatInputView chatInputView;

	AtMemberClickListener(ChatInputView civ) {
		chatInputView = civ;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShareInfo noParsedText = ((EmotionGridAdapter) parent.getAdapter())
				.getEmotion(position);
		// A title of Lesson is sent as [Lesson].
		String text = "[" + noParsedText.title + "]";
		chatInputView.mChatListener.sendShareMessage(text, noParsedText.url,
				noParsedText.imageUrl);
	}

}
