package com.ixraren.jixue.widget.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.AppRun;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** The chat's hold-to-talk recorder: voice detection, noise suppression and MP3 through the library's recorder type 1. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordTest implements WidgetRecordView.RecordListener {
	private WidgetRecordView view;
	private String sent, timedOut;
	private int length, errors;

	@Before
	public void setUp() throws Exception {
		// a second of silence, then two of speech
		AppRun.microphone(AppRun.speech(new File("target/speech.pcm"), 8000, 1, 2));
		AppRun.speaker();
		view = new WidgetRecordView(RuntimeEnvironment.getApplication(), null);
		view.setOnRecordListener(this);
	}

	@Test
	public void speechIsSentAsMp3WithoutTheSilence() throws Exception {
		view.startRecording();
		AppRun.settle(3400);
		view.sendRecording();
		for (int i = 0; i < 50 && sent == null; i++) {
			AppRun.settle(100);
		}
		assertEquals(FileUtils.RECORD_PATH, sent);
		// 3.4 s held, of which the leading second and the silence after the speech are cut
		assertEquals(2, length);
		assertEquals(2, AppRun.mp3Length(new File(sent)) / 1000);
	}

	@Test
	public void sixtySecondsTimeOut() throws Exception {
		view.startRecording();
		for (int i = 0; i < 350 && timedOut == null; i++) {
			AppRun.settle(200);
		}
		assertEquals(FileUtils.RECORD_PATH, timedOut);
		assertNull(sent);
		// 60 s held, less the two seconds of silence cut at the start
		assertTrue(String.valueOf(length), length >= 57 && length <= 59);
		assertFalse(view.isRecording());
	}

	@Test
	public void aReadErrorEndsTheRecordingWithTheErrorMessage() throws Exception {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int count, boolean blocking) {
				return AudioRecord.ERROR_DEAD_OBJECT;
			}
		});
		view.startRecording();
		for (int i = 0; i < 30 && errors == 0; i++) {
			AppRun.settle(100);
		}
		AppRun.settle(500);
		assertEquals(1, errors);
		assertFalse(view.isRecording());
		assertNull(sent);
	}

	@Override
	public void onSend(String path, int secondLength) {
		sent = path;
		length = secondLength;
	}

	@Override
	public void onTimeout(String path, int secondLength) {
		timedOut = path;
		length = secondLength;
	}

	@Override
	public void onError() {
		errors++;
	}
}
