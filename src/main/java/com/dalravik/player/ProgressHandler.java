package com.dalravik.player;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final SeekBarPlayer owner;

	ProgressHandler(SeekBarPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		int position = owner.mediaPlayer.getCurrentPosition();
		int duration = owner.mediaPlayer.getDuration();

		if (duration > 0 && owner.seekBar != null) {
			// Computed in long to avoid overflow. Example: max 100, position 30000 ms, duration
			// 120000 ms gives 25.
			long pos = (long) owner.seekBar.getMax() * position / duration;
			owner.seekBar.setProgress((int) pos);
		}
	}

}
