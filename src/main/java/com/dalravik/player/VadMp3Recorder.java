/*
 * Starts a fresh VadMp3RecordThread for this task unless a recording is already running.
 */
package com.dalravik.player;

class VadMp3Recorder extends AudioTask {

	public VadMp3Recorder() {
		super();
	}

	@Override
	public void start() {
		if (!running)
			new VadMp3RecordThread(this).start();
	}
}
