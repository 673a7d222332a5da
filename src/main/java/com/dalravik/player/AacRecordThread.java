/*
 * Records mono 16-bit microphone audio on its own thread, runs each chunk through native noise
 * suppression and an AAC encoder, and writes the encoded bytes to the session's output path. The
 * session supplies the sample rate, output path, handler and pcmBuffer. Its running flag is both
 * the loop condition and the stop signal: it is set true just before recording starts and cleared
 * in the outer finally. Each failure sends an empty handler message numbered 10 to 16 when a
 * handler is set. sendResult is reached only after the loop ends, never after the early returns.
 */
package com.dalravik.player;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tallafen.AudioProcessing;
import com.sinaapp.bashell.VoAACEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class AacRecordThread extends Thread {
	final PcmRecorder session;

	AacRecordThread(PcmRecorder s) {
		super();
		session = s;
	}

	@Override
	public void run() {
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		VoAACEncoder encoder = new VoAACEncoder();
		encoder.Init(session.sampleRate, 128000, (short) 1, (short) 1);

		int bufferRead = 0;

		final int minBufferSize = AudioRecord.getMinBufferSize(
				session.sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		// A negative minimum size means AudioRecord rejects this rate and format, so code 10 is
		// sent before any recorder or file exists.
		if (minBufferSize < 0) {
			if (session.handler != null) {
				session.handler
						.sendEmptyMessage(10);
			}
			return;
		}

		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				session.sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(new File(session.outputPath));
		} catch (FileNotFoundException e) {
			if (session.handler != null) {
				session.handler.sendEmptyMessage(11);
			}
			return;
		}

		AudioProcessing audioproc = new AudioProcessing();
		// The native noise-suppression handle is taken after the early returns above and freed by the
		// last finally below.
		long nsx = audioproc.getNSXInstance(session.sampleRate, 1);

		session.running = true;
		try {
			try {
				audioRecord.startRecording();
			} catch (IllegalStateException e) {
				if (session.handler != null) {
					session.handler
							.sendEmptyMessage(12);
				}
				return;
			}

			try {
				session.startTimer();
				while (session.running
						&& audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					// Reads at most 2048 samples into the session's pcmBuffer; a negative count is
					// an error (code 13) that ends the loop.
					bufferRead = audioRecord.read(session.pcmBuffer, 0,
							2048);
					if (bufferRead < 0) {
						if (session.handler != null)
							session.handler
									.sendEmptyMessage(13);
						break;
					}

					// Integer division already truncates, so floor changes nothing: a read of 2048
					// samples becomes 25 frames of 80, i.e. 2000, and the last 48 samples are
					// dropped.
					bufferRead = (int) Math.floor(bufferRead / 80) * 80;
					short rdata[] = new short[bufferRead];

					audioproc.processNSX(nsx, 80, bufferRead,
							session.pcmBuffer, rdata);

					if (bufferRead == 0) {

					} else {
						byte[] tmpData = null;
						tmpData = encoder.Enc(session.toBytes(rdata));

						if (tmpData.length < 0) {
							if (session.handler != null)
								session.handler
										.sendEmptyMessage(14);
							break;
						} else if (tmpData.length == 0) {

						} else {
							if (tmpData.length > 0){
								System.out.println("ret:" + tmpData.length);
								try {									
									os.write(tmpData);
								} catch (IOException e) {
									if (session.handler != null)
										session.handler
												.sendEmptyMessage(15);
								}
							}

						}
					}
				}
				try {
					os.close();
				} catch (IOException e) {
					if (session.handler != null)
						session.handler
								.sendEmptyMessage(16);
				}
			} finally {
				audioRecord.stop();
				audioRecord.release();

				encoder.Uninit();
			}
		} finally {
			if (nsx != -1)
				audioproc.freeNSXInstance(nsx);
			session.running = false;
		}

		session.sendResult();
	}
}
