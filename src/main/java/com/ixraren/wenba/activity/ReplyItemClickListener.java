/*
 * Handles taps in the emotion grid. An emoji cell inserts its emotion code at the cursor of the
 * comment input. The delete cell calls deleteLastChar, which removes the character or whole
 * emotion code before the cursor.
 */
package com.ixraren.wenba.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixraren.jixue.adapter.EmojiGridAdapter;
import com.ixraren.jixue.util.EmotionText;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final ReplyDetailActivity activity;

    ReplyItemClickListener(ReplyDetailActivity replyDetailActivity) {
        activity = replyDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmojiGridAdapter emotionGridAdapter = (EmojiGridAdapter) parent.getAdapter();
        // Cells of any other view type do nothing.
        switch (emotionGridAdapter.getItemViewType(position)) {
            case EmojiGridAdapter.TYPE_EMOJI:
                int emotionIndex = emotionGridAdapter.getEmotionIndex(position);
                // The adapter maps the grid position to an index into EmotionText.emotionCodes,
                // and that code string is inserted as text.
                String emotionCode = EmotionText.emotionCodes[emotionIndex];
                activity.inputEdit.getEditableText().insert(activity.inputEdit.getSelectionStart(), emotionCode);
                break;
            case EmojiGridAdapter.TYPE_DELETE:
                activity.deleteLastChar();
                break;
        }
    }
}
