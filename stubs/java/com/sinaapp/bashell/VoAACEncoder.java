package com.sinaapp.bashell;

/**
 * Stand-in for the VisualOn AAC encoder's JNI wrapper, which no served package provides: it takes
 * the PCM and gives back no AAC frames, so a recording made through it is empty.
 */
public class VoAACEncoder {

	public int Init(int sampleRate, int bitRate, short channels, short adts) {
		return 0;
	}

	public byte[] Enc(byte[] pcm) {
		return new byte[0];
	}

	public int Uninit() {
		return 0;
	}
}
