package com.dalravik.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Player tied to a SeekBar; a timer asks for a progress update every second while the track plays.
 */
public class SeekBarPlayer implements OnBufferingUpdateListener,
		OnCompletionListener, OnPreparedListener {
	public MediaPlayer mediaPlayer;

	SeekBar seekBar;// 拖动条

	private Timer progressTimer = new Timer();
	TimerTask progressTask = new ProgressTask(this);
	Handler progressHandler = new ProgressHandler(this);

	public SeekBarPlayer(SeekBar seekBar) {
		this.seekBar = seekBar;

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}

		progressTimer.schedule(progressTask, 0, 1000);
	}

	public void play() {
		mediaPlayer.start();
	}

	/**
	 * The prepare call is synchronous, so onPrepared starts playback as soon as this returns.
	 */
	public void setDataSource(String path) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();// 进行缓冲
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public void release() {
		progressTimer.cancel();
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (seekBar != null) {
			seekBar.setSecondaryProgress(percent);
			// The product is taken as a long, and a duration of 0 or less gives no progress.
			int duration = mediaPlayer.getDuration();
			int currentProgress = duration > 0 ? (int) ((long) seekBar.getMax()
					* mediaPlayer.getCurrentPosition()
					/ duration) : 0;
			Log.e(currentProgress + "% play", percent + " buffer");
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e("mediaPlayer", "onCompletion");
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		Log.e("mediaPlayer", "onPrepared");
	}
}
