/*
 * Starts a fresh Mp3RecordThread for this task unless a recording is already running.
 */
package com.dalravik.player;

class Mp3Recorder extends AudioTask {

	public Mp3Recorder() {
		super();
	}

	@Override
	public void start() {
		if (!running)
			new Mp3RecordThread(this).start();
	}
}
