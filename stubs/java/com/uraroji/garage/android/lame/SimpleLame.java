package com.uraroji.garage.android.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

/**
 * Stand-in for the SimpleLame JNI bridge to LAME (native, not served): hands the work on to
 * jump3r, a pure-Java LAME. One encoder at a time, 16-bit PCM in; the MP3 keeps the input
 * sample rate (the callers ask for the same rate out) and, for one output channel, encodes the
 * left channel only. Results follow LAME's: bytes written, or a negative number on failure.
 */
public class SimpleLame {

	private static LameEncoder encoder;
	private static int channels;

	public static void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate) {
		channels = outChannel;
		AudioFormat source = new AudioFormat(inSamplerate, 16, outChannel, true, false);
		encoder = new LameEncoder(source, outBitrate,
				outChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
				LameEncoder.QUALITY_LOW, false);
	}

	public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
		// Little-endian PCM, interleaved when there are two channels.
		byte[] pcm = new byte[samples * channels * 2];
		int i = 0;
		for (int s = 0; s < samples; s++) {
			pcm[i++] = (byte) bufferLeft[s];
			pcm[i++] = (byte) (bufferLeft[s] >> 8);
			if (channels == 2) {
				pcm[i++] = (byte) bufferRight[s];
				pcm[i++] = (byte) (bufferRight[s] >> 8);
			}
		}
		try {
			return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	public static int flush(byte[] mp3buf) {
		try {
			return encoder.encodeFinish(mp3buf);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	public static void close() {
		if (encoder != null) {
			encoder.close();
			encoder = null;
		}
	}
}
