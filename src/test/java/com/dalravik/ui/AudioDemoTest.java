package com.dalravik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.dalravik.res.AppResources.ButtonIds;
import com.ixraren.xuetuan.AppRun;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The audio library's demo screen: its record buttons and its playlist. */
@RunWith(RobolectricTestRunner.class)
public class AudioDemoTest {
	private static final String FIRST = "http://media.example/chat/b26050123ebef577e0f5ae3f51e72aa661f5c4c7_ae3dcc.mp3";
	private static final String SECOND = "http://media.example/chat/3ec8b68fced435c3116f15f070a2130fcee39237_5801d3.mp3";
	private Activity demo;

	@Before
	public void setUp() throws Exception {
		AppRun.microphone(AppRun.speech(new File("target/speech.pcm"), 8000, 1, 2));
		AppRun.speaker();
		demo = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void recordThenPlay() throws Exception {
		tap(ButtonIds.bt_record_start, 3400);
		tap(ButtonIds.bt_record_stop, 1500);
		File recording = new File(Environment.getExternalStorageDirectory(), "temp.mp3");
		assertEquals(2, AppRun.mp3Length(recording) / 1000);
		tap(ButtonIds.bt_record_play, 500);
		// from its file, which a failed play would have deleted
		assertEquals(recording.getPath(), AppRun.playing());
		assertTrue(recording.isFile());
		// played to its end, and the single list stops there
		AppRun.settle(2500);
		assertNull(AppRun.playing());
	}

	@Test
	public void playlistNextAndBack() throws Exception {
		tap(ButtonIds.bt_start_play, 500);
		assertEquals(FIRST, AppRun.playing());
		tap(ButtonIds.bt_start_next, 500);
		assertEquals(SECOND, AppRun.playing());
		tap(ButtonIds.bt_start_back, 500);
		assertEquals(FIRST, AppRun.playing());
		tap(ButtonIds.bt_start_pause, 500);
		assertNull(AppRun.playing());
		tap(ButtonIds.bt_start_continue, 500);
		assertEquals(FIRST, AppRun.playing());
		// a track played to its end goes on to the next
		AppRun.settle(3000);
		assertEquals(SECOND, AppRun.playing());
		tap(ButtonIds.bt_start_stop, 500);
		assertNull(AppRun.playing());
	}

	private void tap(int button, long then) throws InterruptedException {
		demo.findViewById(button).performClick();
		AppRun.settle(then);
	}
}
