/*
 * Demo screen with two groups of buttons: one drives an AudioTask recorder that writes
 * tempFilePath, and the other drives an AudioPlayerManager over a fixed list of sample URLs.
 * onCreate binds every button to onClick, which dispatches on the view id. The record buttons also
 * toggle clickability, so Start is unclickable exactly while a recording is in progress, and
 * onDestroy relies on that flag to stop a running recording. Recorder messages go to
 * callbackHandler and player status to uiHandler, and both queues are cleared when the activity is
 * destroyed.
 */
package com.dalravik.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.dalravik.res.AppResources.ButtonIds;
import com.dalravik.res.AppResources.Layouts;
import com.dalravik.player.AudioPlayerManager;
import com.dalravik.player.AudioTask;

import java.io.File;

public class MainActivity extends Activity implements
		android.view.View.OnClickListener {

	AudioPlayerManager player;
	AudioTask recorder;

	Button startRecordButton;
	Button stopRecordButton;
	Button playRecordButton;

	Button startPlayButton;
	Button nextButton;
	Button backButton;
	Button pauseButton;
	Button continueButton;
	Button stopButton;

	/**
	 * Every recording goes to this one fixed file in the external storage root, and playing the
	 * recording reads the same path.
	 */
	String tempFilePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + "temp.mp3";

	/**
	 * Wrapped around MainHandlerCallback, which consumes every message without acting on it.
	 */
	private Handler callbackHandler = new Handler(new MainHandlerCallback(this));

	/**
	 * Receives the player's status and error messages, which StatusHandler only logs.
	 */
	private Handler uiHandler = new StatusHandler(this);

	/**
	 * Indices into this array become the playlist keys, so requestStart(0) plays the first entry.
	 */
	private String[] audioUrls = new String[] {
			"http://media.example/chat/b26050123ebef577e0f5ae3f51e72aa661f5c4c7_ae3dcc.mp3",
			"http://media.example/chat/3ec8b68fced435c3116f15f070a2130fcee39237_5801d3.mp3",
			"http://media.example/chat/2e7b200813b4a2222534eae7da88b2d6397cdbf2_e11120.mp3",
			"http://media.example/chat/0bf88514167561eca25131f5c576780808e42bd1_d7ce40.mp3",
			"http://media.example/chat/58dff87f092c45cf20c13ff105005a5c65768c83_2bf84f.mp3",
			"http://media.example/chat/424fd9e8cf79bbb918e7fd1e169906a305779149_3591df.mp3",
			"http://media.example/chat/4bd73c0cee7185df061f4108f8afbf0124699b94_f7e7b1.mp3" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.audio_activity_main);

		startRecordButton = (Button) findViewById(ButtonIds.bt_record_start);
		stopRecordButton = (Button) findViewById(ButtonIds.bt_record_stop);
		playRecordButton = (Button) findViewById(ButtonIds.bt_record_play);

		startRecordButton.setOnClickListener(this);
		stopRecordButton.setOnClickListener(this);
		playRecordButton.setOnClickListener(this);

		startPlayButton = (Button) findViewById(ButtonIds.bt_start_play);
		nextButton = (Button) findViewById(ButtonIds.bt_start_next);
		backButton = (Button) findViewById(ButtonIds.bt_start_back);
		pauseButton = (Button) findViewById(ButtonIds.bt_start_pause);
		continueButton = (Button) findViewById(ButtonIds.bt_start_continue);
		stopButton = (Button) findViewById(ButtonIds.bt_start_stop);

		startPlayButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);

		// The record buttons' recorder writes tempFilePath; the player plays the sample playlist.
		recorder = AudioTask.create(AudioTask.TYPE_SECOND).setOutputPath(tempFilePath).setHandler(callbackHandler);
		player = new AudioPlayerManager().buildUiHandler(uiHandler).buildPlayList(playList(audioUrls), AudioPlayerManager.DATAMODEL_ALL);
	}

	/**
	 * A playlist of the paths, each played from its file where there is one, else from its URL.
	 */
	private static SparseArray<Pair<String, Pair<String, String>>> playList(String... paths) {
		SparseArray<Pair<String, Pair<String, String>>> list = new SparseArray<Pair<String, Pair<String, String>>>();
		for (int i = 0; i < paths.length; i++) {
			// Keys run from 0 to length-1 in increasing order, which suits SparseArray.append and
			// keeps the keys equal to array indices. The same string fills all three slots.
			list.append(i, new Pair<String, Pair<String, String>>(paths[i], new Pair<String, String>(paths[i], paths[i])));
		}
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Start stays unclickable only while a recording is running.
		if (!startRecordButton.isClickable()) {
			recorder.sendCommand(new String[0]);
		}
		player.requestExit();
		// Drops messages already queued for either handler, since both handlers hold this
		// activity.
		callbackHandler.removeCallbacksAndMessages(null);
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ButtonIds.bt_record_start) {
			// Locks Start and Play and unlocks Stop before starting, so a second tap cannot start
			// another recording and onDestroy can tell that one is in progress.
			startRecordButton.setClickable(false);
			playRecordButton.setClickable(false);
			stopRecordButton.setClickable(true);
			recorder.start();

		} else if (id == ButtonIds.bt_record_stop) {
			startRecordButton.setClickable(true);
			playRecordButton.setClickable(true);
			stopRecordButton.setClickable(false);
			// Stop sends an empty command, so the result carries no extras.
			recorder.sendCommand(new String[0]);

		} else if (id == ButtonIds.bt_record_play) {
			// Plays the recording alone; the playlist's play button brings the playlist back.
			player.buildPlayList(playList(tempFilePath), AudioPlayerManager.DATAMODEL_SINGLE).requestStart(0);
		} else if (id == ButtonIds.bt_start_play) {
			player.buildPlayList(playList(audioUrls), AudioPlayerManager.DATAMODEL_ALL);
			// Restarts at index 0 of the freshly built playlist.
			player.requestStart(0);
		} else if (id == ButtonIds.bt_start_next) {
			player.requestNext();
		} else if (id == ButtonIds.bt_start_back) {
			player.requestPrevious();
		} else if (id == ButtonIds.bt_start_pause) {
			player.requestPause();
		} else if (id == ButtonIds.bt_start_continue) {
			player.requestResume();
		} else if (id == ButtonIds.bt_start_stop) {
			player.requestStop();
		}

	}
}
