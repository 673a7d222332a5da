package com.dalravik.player;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Sets up and starts a MediaRecorder off the calling thread; prepare can block on file I/O.
 */
class RecordStarter extends Thread {
	final AudioRecorder owner;

	RecordStarter(AudioRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.recorder = new MediaRecorder();
		// The setters run in this order: rate, source, format, file, encoder; MediaRecorder needs
		// the source before the format and the format before the encoder.
		owner.recorder.setAudioSamplingRate(owner.sampleRate);
		owner.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		owner.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		owner.recorder.setOutputFile(owner.outputPath);
		owner.recorder.setAudioEncoder(owner.audioEncoder);

		try {
			owner.recorder.prepare();
		} catch (IllegalStateException e) {
			if (owner.handler != null) {
				owner.handler.sendEmptyMessage(18);
			}
			return;
		} catch (IOException e) {
			if (owner.handler != null) {
				owner.handler.sendEmptyMessage(17);
			}
			return;
		}

		owner.recorder.start();
		owner.startTimer();
	}

}
