package com.dalravik.player;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base class for the recorders; create chooses the subclass by type and returns null for an
 * unknown type.
 */
public abstract class AudioTask {
	
	public final static int DEFAULT_SAMPLE_RATE = 8000;

	// 录制类型
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_FOURTH = 3;
    public static final int TYPE_FIFTH = 4;
    
    // 消息码
    public static final int MSG_PROGRESS = 0;
	public static final int MSG_RESULT = 1;
	public static final int MSG_TICK = 2;
	
	public static final int MSG_EMPTY = 10;
	public static final int MSG_NOT_READY = 11;
	public static final int MSG_FILE_MISSING = 12;
	public static final int MSG_CODE_13 = 13;
	public static final int MSG_CODE_14 = 14;
	public static final int MSG_CODE_15 = 15;
	public static final int MSG_CODE_16 = 16;
	public static final int MSG_PREPARE_IO_ERROR = 17;
	public static final int MSG_PREPARE_STATE_ERROR = 18;
	public static final int MSG_CODE_19 = 19;

	/**
	 * This path is worked out once, when the class loads, from external storage.
	 */
	public static final String DEFAULT_OUTPUT_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "temp.mp3";

	
	protected Handler handler;
	protected boolean running;
	protected String[] extras;
	protected String outputPath = DEFAULT_OUTPUT_PATH;
	private Timer timer;
	protected int sampleRate = DEFAULT_SAMPLE_RATE;

	protected AudioTask() {
	}

	public static AudioTask create(int type) {
		AudioTask task = null;
		switch (type) {
		case TYPE_FIRST:
			task = new Mp3Recorder();
			break;
		case TYPE_SECOND:
			task = new VadMp3Recorder();
			break;
		case TYPE_THIRD:
			task = new PcmRecorder();
			break;
		case TYPE_FOURTH:
			task = new AudioRecorder(MediaRecorder.AudioEncoder.AAC);
			break;
		case TYPE_FIFTH:
			task = new AudioRecorder(MediaRecorder.AudioEncoder.AMR_NB);
			break;

		default:
			break;
		}
		return task;
	}

	public AudioTask setHandler(Handler handler) {
		this.handler = handler;
		return this;
	}

	public AudioTask setOutputPath(String path) {
		if (!TextUtils.isEmpty(path)) {
			this.outputPath = path;
		}
		return this;
	}

	public AudioTask setSampleRate(int sampleRate) {
		if (sampleRate > 0) {
			this.sampleRate = sampleRate;
		}
		return this;
	}

	public abstract void start();

	/**
	 * Extras are key and value pairs that are copied into the result Bundle; an odd count drops
	 * them all.
	 */
	public void sendCommand(String... extras) {
		this.extras = extras;
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	public String getOutputPath() {
		return outputPath;
	}

	/**
	 * Sends MSG_PROGRESS once, then MSG_TICK every 1000 ms starting at once, until sendResult
	 * cancels the timer.
	 */
	protected void startTimer() {
		if (handler != null) {
			handler.sendEmptyMessage(MSG_PROGRESS);
		}
		timer = new Timer();
		TimerTask task = new TickTask(this);
		timer.schedule(task, 0, 1000);
	}

	protected void sendResult() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (handler != null) {
			File file = new File(outputPath);
			Message msg = handler.obtainMessage(MSG_RESULT);

			Bundle data = msg.getData();
			data.clear();
			data.putInt("AUDIO_LENGTH", getAudioLength(outputPath));
			if (extras != null && extras.length % 2 == 0) {
				for (int i = 0; i < extras.length; i += 2) {
					data.putString(extras[i], extras[i + 1]);
				}
			}
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Returns the length in whole seconds; a file that cannot be read gives 0. Example: 61500 ms
	 * gives 61.
	 */
	public static int getAudioLength(String path){
		MediaPlayer mp = new MediaPlayer();
		int duration = 0;
		try {
			mp.setDataSource(path);
			mp.prepare();
			duration = mp.getDuration() / 1000;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			mp.release();
		}
		return duration;
	}
}
