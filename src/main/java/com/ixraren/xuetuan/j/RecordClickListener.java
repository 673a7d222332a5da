/*
 * Click handler for RecordButton. It hands the button's recording flag to setRecording, relabels
 * the button and flips the flag, so successive clicks start and then stop recording.
 */
package com.ixraren.xuetuan.j;

import android.view.View;

/**
 * 录音,停止按钮监听
 * 
 */
class RecordClickListener implements View.OnClickListener {

	final AudioCapture.RecordButton button;

	RecordClickListener(AudioCapture.RecordButton rb) {
		this.button = rb;
	}

	@Override
	public void onClick(View v) {
		button.audioCapture.setRecording(button.recording);

		// 切换按钮显示名称
		if (button.recording) {
			button.setText("Stop recording");
		} else {
			button.setText("Start recording");
		}
		button.recording = !button.recording;
	}

}
