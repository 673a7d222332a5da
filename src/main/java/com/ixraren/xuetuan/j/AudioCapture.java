/*
 * Records microphone audio to the shared outputPath as AAC in an ADTS stream and plays a file back
 * through MediaPlayer, using one lazily created instance. Two inner Button types each hold a
 * boolean and hand it to RecordClickListener or PlayClickListener. Those listeners call
 * setRecording or setPlaying and then flip the flag, so start and stop calls alternate. The
 * recorder and player fields are created on each start and released and nulled on each stop, so
 * every stop relies on a preceding start having set its field.
 */
package com.ixraren.xuetuan.j;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ixraren.jixue.util.FileUtils;

import java.io.IOException;

/**
 * 音频采集类
 * 
 */
public class AudioCapture {

	private static final String TAG = "AudioCapture";

	private static AudioCapture instance;

	/**
	 * Static so the listeners can read it through the class. The constructor sets it from
	 * FileUtils.AUDIO_PATH, so it stays null until getInstance first runs.
	 */
	static String outputPath = null;

	private MediaRecorder recorder = null;

	private MediaPlayer player = null;

	/**
	 * 录音按钮 start recording / stop recording 两种状态
	 * 
	 */
	class RecordButton extends Button {
		// 所属的采集实例, 供监听器调用
		final AudioCapture audioCapture = AudioCapture.this;

		/**
		 * True means the next click starts recording; RecordClickListener flips it after each
		 * call.
		 */
		boolean recording = true;

		View.OnClickListener clickListener = new RecordClickListener(this);

		public RecordButton(Context ctx) {
			super(ctx);
			setText("Start recording");
			setOnClickListener(clickListener);
		}
	}

	/**
	 * 播放按钮 start playing / stop playing 两种状态
	 * 
	 */
	class PlayButton extends Button {
		// 所属的采集实例, 供监听器调用
		final AudioCapture audioCapture = AudioCapture.this;

		/**
		 * True means the next click starts playback; PlayClickListener flips it after each call.
		 */
		boolean playing = true;

		View.OnClickListener clickListener = new PlayClickListener(this);

		public PlayButton(Context ctx) {
			super(ctx);
			setText("Start playing");
			setOnClickListener(clickListener);
		}
	}

	private AudioCapture() {
		outputPath = FileUtils.AUDIO_PATH;
	}

	/**
	 * Double-checked creation: the outer test skips the lock once an instance exists, and the
	 * inner test stops two threads that both saw null from each building one.
	 */
	public static AudioCapture getInstance() {
		if (instance == null)
			synchronized (AudioCapture.class) {
				if (instance == null) {
					instance = new AudioCapture();
				}
			}
		return instance;
	}

	/**
	 * 设置是否正在录音
	 * 
	 * @param isRecording
	 */
	public void setRecording(boolean isRecording) {
		if (isRecording) {
			startRecording();
		} else {
			stopRecording();
		}
	}

	/**
	 * 设置是否正在播放
	 * 
	 * @param isPlaying
	 */
	public void setPlaying(boolean isPlaying, String... params) {
		if (isPlaying) {
			// Only the first extra argument is read as the file path, so starting needs at least
			// one.
			startPlayback(params[0]);
		} else {
			stopPlayback();
		}
	}

	/**
	 * 开始播放录音文件
	 */
	private void startPlayback(String filepath) {
		player = new MediaPlayer();
		try {
			player.setDataSource(filepath);
			player.prepare();
			player.start();
		} catch (IOException e) {
			Log.e(TAG, "prepare() failed");
		}
	}

	/**
	 * 停止播放
	 */
	private void stopPlayback() {
		player.release();
		player = null;
	}

	/**
	 * 录音
	 */
	private void startRecording() {
		// Source, then output format, then output file and encoder are set before prepare(), the
		// order MediaRecorder requires.
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
		recorder.setOutputFile(outputPath);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

		try {
			recorder.prepare();
		} catch (IOException e) {
			Log.e(TAG, "prepare() failed");
		}

		recorder.start();
	}

	/**
	 * 停止录音
	 */
	private void stopRecording() {
		// The field is nulled after release so the next start builds a fresh recorder.
		recorder.stop();
		recorder.release();
		recorder = null;
	}
}
