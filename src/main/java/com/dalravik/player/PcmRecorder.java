package com.dalravik.player;

class PcmRecorder extends AudioTask {

	short[] pcmBuffer = new short[2048];

	public PcmRecorder() {
	}

	@Override
	public void start() {
		if (!running) {
			new AacRecordThread(this).start();
		}
	}

	/**
	 * Turns the samples into little-endian bytes, low byte first, and sets the input array to zero
	 * while it does so.
	 */
	byte[] toBytes(short[] shorts) {
		int count = shorts.length;
		byte[] bytes = new byte[count * 2];
		for (int i = 0; i < count; i++) {
			bytes[i * 2] = (byte) (shorts[i] & 0x00FF);
			bytes[i * 2 + 1] = (byte) (shorts[i] >> 8);
			shorts[i] = 0;
		}
		return bytes;
	}
}
