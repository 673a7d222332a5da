/*
 * Handles taps in the emoji grid: an emoji cell inserts its code into the chat text at the cursor,
 * and the delete cell removes the last character.
 */
package com.ixraren.xuetuan.chat;

import android.view.View;
import android.widget.AdapterView;

import com.ixraren.jixue.adapter.EmojiGridAdapter;
import com.ixraren.jixue.util.EmotionText;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

	final ChatInputView chatInputView;

	EmojiItemClickListener(ChatInputView civ) {
		chatInputView = civ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		EmojiGridAdapter adapter = (EmojiGridAdapter) parent
				.getAdapter();
		switch (adapter.getItemViewType(position)) {
		case EmojiGridAdapter.TYPE_EMOJI:
			// getEmotionIndex maps the grid position to an index in EmotionText.emotionCodes.
			int i = adapter.getEmotionIndex(position);
			String emotion = EmotionText.emotionCodes[i];
			// The code is inserted at the selection start, so with the cursor after ab in abc it
			// lands between b and c.
			chatInputView.mEditText
					.getEditableText()
					.insert(chatInputView.mEditText.getSelectionStart(), emotion);
			break;
		case EmojiGridAdapter.TYPE_DELETE:
			chatInputView.deleteLastChar();
			break;
		default:
			break;
		}
	}
}
