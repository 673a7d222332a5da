/*
 * Drives hold-to-record on the audio area. A press starts recording; lifting the finger finishes
 * it inside the area or cancels it outside. Crossing the edge switches the cancel hint. Once
 * ChatInputView's mAudioReleased is true, up, move and cancel events are ignored until the next
 * press. mAudioHeld remembers whether the finger was last inside, so the hint changes only on a
 * crossing.
 */
package com.ixraren.xuetuan.chat;

import android.view.MotionEvent;
import android.view.View;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

class InputTouchListener implements View.OnTouchListener {
	
	final ChatInputView chatInputView;

	InputTouchListener(ChatInputView civ) {
		chatInputView = civ;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches up to 50dp above the view still count as inside.
		int width = ResUtils.dpToPx(50);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			// When mAudioReleased is set, this returns false without touching the recording or the
			// background.
			if (chatInputView.mAudioReleased) return false;
			if (ResUtils.isAnyPointerInside(v, event, width)) {
				chatInputView.mChatListener.finishRecording();
			} else {
				chatInputView.mChatListener.cancelRecording();
			}
			chatInputView.mInputAudioArea
					.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_normal);
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			// A press resets both flags; if a recording is still running it is cancelled and this
			// press starts none.
			chatInputView.mAudioReleased = false;
			chatInputView.mAudioHeld = true;
			if (chatInputView.mChatListener.isRecording()) {
				chatInputView.mChatListener.cancelRecording();
				return false;
			}
			chatInputView.mChatListener.startRecording();
			chatInputView.mInputAudioArea
					.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_pressed);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (chatInputView.mAudioReleased) return false;
			// Switch the cancel hint when the finger leaves or re-enters the area
			if (ResUtils.isAnyPointerInside(v, event, width)) {
				if (!chatInputView.mAudioHeld) {
					chatInputView.mAudioHeld = true;
					chatInputView.mChatListener.setCancelHint(false);
					chatInputView.mInputAudioArea
							.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_pressed);
				}
			} else {
				if (chatInputView.mAudioHeld) {
					chatInputView.mAudioHeld = false;
					chatInputView.mChatListener.setCancelHint(true);
					chatInputView.mInputAudioArea
							.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_normal);
				}
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			if (chatInputView.mAudioReleased) return false;
			chatInputView.mChatListener.cancelRecording();
			chatInputView.mInputAudioArea
					.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_normal);
			break;
		}
		}
		// Every action reaching here is consumed, including ones the switch does not handle.
		return true;
	}

}
