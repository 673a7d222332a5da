/*
 * Records mono microphone audio to an MP3 file in the same way as the plain MP3 thread, with two
 * extra stages. During the opening samples it drops chunks the native VAD marks as noise, and it
 * runs the remaining chunks through noise suppression before LAME encodes them. Each stage is
 * optional: a handle of -1 turns off both that stage and its free. Stopping, errors, flush,
 * cleanup and sendResult follow the same order and handler codes as the other record threads.
 */
package com.dalravik.player;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tallafen.AudioProcessing;
import com.uraroji.garage.android.lame.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class VadMp3RecordThread extends Thread {
	final VadMp3Recorder recorder;

	VadMp3RecordThread(VadMp3Recorder r) {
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

		// Sized in samples by minBufferSize; with a minimum of 1280, mp3buf is 7200 + 1280*2*1.25
		// = 10400 bytes.
		final short[] buffer = new short[minBufferSize];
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
				recorder.sampleRate, 0);

		// Taken after the early returns above, so that the finally below frees them on every exit.
		AudioProcessing audioproc = new AudioProcessing();
		long nsx = audioproc.getNSXInstance(recorder.sampleRate, 1);
		long vad = audioproc.getVadInstance(3);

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

			// ret starts at -1 and only processNSX changes it, so with no NSX instance every chunk
			// is encoded from the raw buffer.
			int totalFrame = 0, ret = -1;
			try {
				recorder.startTimer();
				while (recorder.running) {
					bufferRead = audioRecord.read(buffer, 0, minBufferSize);
					if (bufferRead < 0) {
						if (recorder.handler != null)
							recorder.handler
									.sendEmptyMessage(13);
						break;
					}

					// Counts raw samples before truncation.
					totalFrame += bufferRead;

					// Keeps whole 80-sample frames only: a read of 1000 samples keeps 960 and
					// drops 40.
					bufferRead = (int) (Math.floor(bufferRead / 80) * 80);

					// skip leading noise frames detected by the VAD
					if (vad != -1 && totalFrame < 16000 * 2 && bufferRead > 0
							&& audioproc.isNoise(vad, buffer, bufferRead) == 1) {
						// Noise is checked only while totalFrame is below 32000 samples (two
						// seconds at 16000 Hz). A noisy chunk in that span is discarded unencoded,
						// and later chunks are kept whatever the VAD would say.
						continue;
					}
					// A new output array at the truncated length is allocated for each chunk and
					// handed to processNSX.
					short rdata[] = new short[bufferRead];
					if (nsx != -1 && bufferRead > 0)
						ret = audioproc.processNSX(nsx, 80, bufferRead, buffer,
								rdata);
					if (bufferRead == 0) {

					} else {
						int encodedSize = 0;

						// A zero return from processNSX selects the suppressed samples. Any other
						// value, or the -1 left when suppression was skipped, falls back to the
						// unprocessed buffer.
						if (ret == 0)
							encodedSize = SimpleLame.encode(rdata, rdata,
									bufferRead, mp3buf);
						else
							encodedSize = SimpleLame.encode(buffer, buffer,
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

				// Runs after every loop exit, including breaks on errors, so frames LAME still
				// buffers reach the file before it is closed.
				int flushResult = SimpleLame.flush(mp3buf);
				if (flushResult < 0) {
					if (recorder.handler != null)
						recorder.handler
								.sendEmptyMessage(14);
				}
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
			if (nsx != -1)
				audioproc.freeNSXInstance(nsx);
			if (vad != -1)
				audioproc.freeVadInstance(vad);
			SimpleLame.close();
			recorder.running = false;
		}

		recorder.sendResult();
	}
}
