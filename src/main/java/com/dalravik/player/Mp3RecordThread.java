/*
 * Records mono 16-bit microphone audio on its own thread, encodes it to MP3 with SimpleLame and
 * writes the result to the recorder's output path. Reading and encoding repeat while
 * recorder.running stays true. A read, encode or write failure sends its handler code and leaves
 * the loop, after which LAME is flushed, the file closed and the AudioRecord stopped and released.
 * The outer finally closes LAME and clears running, and sendResult follows only when no early
 * return was taken.
 */
package com.dalravik.player;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.uraroji.garage.android.lame.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class Mp3RecordThread extends Thread {
	final Mp3Recorder recorder;

	Mp3RecordThread(Mp3Recorder r) {
		super();
		recorder = r;
	}

	@Override
	public void run() {
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		int bufferRead = 0;

		final int minBufferSize = AudioRecord.getMinBufferSize(
				recorder.sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		if (minBufferSize < 0) {
			if (recorder.handler != null) {
				recorder.handler
						.sendEmptyMessage(10);
			}
			return;
		}

		// At a sampleRate of 16000 this is 160000 shorts, and mp3buf below becomes 7200 +
		// 160000*2*1.25 = 407200 bytes.
		final short[] buffer = new short[recorder.sampleRate
				* 2 * 1 * 5];
		final byte[] mp3buf = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				recorder.sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(new File(recorder.outputPath));
		} catch (FileNotFoundException e) {
			if (recorder.handler != null) {
				recorder.handler.sendEmptyMessage(11);
			}
			return;
		}

		SimpleLame.init(recorder.sampleRate, 1,
				recorder.sampleRate, 32);

		recorder.running = true;
		try {
			try {
				audioRecord.startRecording();
			} catch (IllegalStateException e) {
				if (recorder.handler != null) {
					recorder.handler
							.sendEmptyMessage(12);
				}
				return;
			}

			try {
				recorder.startTimer();
				while (recorder.running) {
					bufferRead = audioRecord.read(buffer, 0, minBufferSize);
					if (bufferRead < 0) {
						if (recorder.handler != null)
							recorder.handler
									.sendEmptyMessage(13);
						break;
					} else if (bufferRead == 0) {

					} else {
						// The mono buffer is passed as both left and right input. A negative
						// result is an encoder error (code 14); zero means LAME is holding the
						// samples for a later frame.
						int encodedSize = SimpleLame.encode(buffer, buffer,
								bufferRead, mp3buf);
						if (encodedSize < 0) {
							if (recorder.handler != null)
								recorder.handler
										.sendEmptyMessage(14);
							break;
						} else if (encodedSize == 0) {

						} else {
							try {
								os.write(mp3buf, 0, encodedSize);
							} catch (IOException e) {
								if (recorder.handler != null)
									recorder.handler
											.sendEmptyMessage(15);
								break;
							}
						}
					}
				}
				// Runs after every loop exit, including breaks on errors, so the samples LAME
				// still holds are drained into mp3buf before the file is closed.
				int flushResult = SimpleLame.flush(mp3buf);
				if (flushResult < 0) {
					if (recorder.handler != null)
						recorder.handler
								.sendEmptyMessage(14);
				}
				// Only a positive flush result reaches this write.
				if (flushResult > 0) {
					try {
						os.write(mp3buf, 0, flushResult);
					} catch (IOException e) {
						if (recorder.handler != null)
							recorder.handler
									.sendEmptyMessage(15);
					}
				}
				try {
					os.close();
				} catch (IOException e) {
					if (recorder.handler != null)
						recorder.handler
								.sendEmptyMessage(16);
				}
			} finally {
				audioRecord.stop();
				audioRecord.release();
			}
		} finally {
			SimpleLame.close();
			recorder.running = false;
		}

		recorder.sendResult();
	}
}
