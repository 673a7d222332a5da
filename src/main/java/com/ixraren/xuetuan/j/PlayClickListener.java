/*
 * Click handler for PlayButton. It passes the button's playing flag and AudioCapture.outputPath to
 * setPlaying, then swaps the label and flips the flag, so clicks alternate between starting and
 * stopping playback.
 */
package com.ixraren.xuetuan.j;

import android.view.View;

/**
 * 播放,停止按钮监听
 * 
 */
class PlayClickListener implements View.OnClickListener {

	final AudioCapture.PlayButton button;

	PlayClickListener(AudioCapture.PlayButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.audioCapture.setPlaying(button.playing, AudioCapture.outputPath);

		// 切换按钮显示名称
		if (button.playing) {
			button.setText("Stop playing");
		} else {
			button.setText("Start playing");
		}
		button.playing = !button.playing;
	}
}
