/*
 * Callbacks that the chat input helpers in this package call on their host, covering
 * hold-to-record control, a typed '@', mention and topic picks, share messages, focus, keyboard
 * and activity launches.
 */
package com.ixraren.xuetuan.chat;

import android.content.Intent;

public interface ChatInputListener {
	void startRecording();
	void finishRecording();
	void cancelRecording();
	void setCancelHint(boolean cancel);
	boolean isRecording();
	void onAtTyped(String text);
	void onMentionPicked(String whom, String image);
	void onTopicPicked(String topic);
	void startActivityForResult2(Intent intent, int requestCode);
	void startActivity2(Intent intent);
	void onInputFocus();
	void onKeyboardToggle();
	void sendShareMessage(String title, String url, String picture);
}
