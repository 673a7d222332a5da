package com.dalravik.player;

import java.util.TimerTask;

/**
 * Skips the update while the user is dragging the bar, so the thumb does not jump under the
 * finger.
 */
class ProgressTask extends TimerTask {
	final SeekBarPlayer owner;

	ProgressTask(SeekBarPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.mediaPlayer == null || owner.seekBar == null) {
			return;
		}
		if (owner.mediaPlayer.isPlaying() && !owner.seekBar.isPressed()) {
			owner.progressHandler.sendEmptyMessage(0);
		}
	}

}
