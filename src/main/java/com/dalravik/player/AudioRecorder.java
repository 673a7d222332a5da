package com.dalravik.player;

import android.media.MediaRecorder;

/**
 * Records through MediaRecorder with the encoder passed in; recording is started on a separate
 * RecordStarter thread.
 */
class AudioRecorder extends AudioTask {
	MediaRecorder recorder = null;

	int audioEncoder;

	public AudioRecorder(int audioEncoder) {
		this.audioEncoder = audioEncoder;
	}

	@Override
	public void start() {
		if (!running) {
			new RecordStarter(this).start();
		}
	}

	@Override
	public void sendCommand(String... extras) {
		super.sendCommand(extras);

		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
			sendResult();
		}
	}
}
