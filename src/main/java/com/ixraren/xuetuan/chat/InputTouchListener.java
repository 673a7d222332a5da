package com.ixraren.xuetuan.chat;

import android.view.MotionEvent;
import android.view.View;

import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

/**
 * Hold-to-talk touch handling: down starts recording, up inside the area finishes it, up outside
 * cancels it.
 */
class InputTouchListener implements View.OnTouchListener {
	
	final ChatInputView chatInputView;

	InputTouchListener(ChatInputView civ) {
		chatInputView = civ;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches up to 50dp outside the view still count as inside.
		int width = ResUtils.dpToPx(50);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			// Once the press is marked released, further up events are ignored.
			if (chatInputView.audioReleased) return false;
			if (ResUtils.isTouchInside(v, event, width)) {
				chatInputView.chatListener.finishRecording();
			} else {
				chatInputView.chatListener.cancelRecording();
			}
			chatInputView.inputAudioArea
					.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_normal);
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			chatInputView.audioReleased = false;
			chatInputView.audioHeld = true;
			// A new press while already recording cancels that recording and consumes nothing.
			if (chatInputView.chatListener.isRecording()) {
				chatInputView.chatListener.cancelRecording();
				return false;
			}
			chatInputView.chatListener.startRecording();
			chatInputView.inputAudioArea
					.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_pressed);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (chatInputView.audioReleased) return false;
			// Switch the cancel hint when the finger leaves or re-enters the area
			if (ResUtils.isTouchInside(v, event, width)) {
				if (!chatInputView.audioHeld) {
					chatInputView.audioHeld = true;
					chatInputView.chatListener.setCancelHint(false);
					chatInputView.inputAudioArea
							.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_pressed);
				}
			} else {
				if (chatInputView.audioHeld) {
					chatInputView.audioHeld = false;
					chatInputView.chatListener.setCancelHint(true);
					chatInputView.inputAudioArea
							.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_normal);
				}
			}
			break;
		}
		}
		return true;
	}

}
