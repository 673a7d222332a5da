package com.dalravik.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Playlist player. Every playback action runs as a message on a private looper thread; the request
 * methods only post messages.
 */
public class AudioPlayerManager implements OnBufferingUpdateListener,
		OnCompletionListener, OnErrorListener, OnPreparedListener,
		Callback, Runnable {

	// 执行动作
	private final static int MSG_NULL = 0;
	private final static int MSG_START = 1;
	private final static int MSG_NEXT = 2;
	private final static int MSG_BACK = 3;
	private final static int MSG_PAUSE = 4;
	private final static int MSG_CONTINUE = 5;
	private final static int MSG_STOP = 6;
	private final static int MSG_EXIT = 7;
	private final static int MSG_NOOP = 8;

	// buildPlayList类型
	public static final int DATAMODEL_ALL = 0;
	public static final int DATAMODEL_SINGLE = 1;
	public static final int DATAMODEL_APPEND = 2;

	// 播放状态
	public static final int STATUS_LOADING = 0;
	public static final int STATUS_PLAYING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_STOPPED = 3;
	public static final int STATUS_ERROR = 4;

	// 循环模式
	public static final int PLAY_MODE_ONCE = 0;
	public static final int PLAY_MODE_AUTO_NEXT = 1;
	public static final int MODE_DEFAULT = 0;

	// 错误码
	public static final int ERROR_EMPTY_LIST = 10;
	// 其它标识码
	public static final int MSG_NOT_READY = 11;
	public static final int MSG_FILE_MISSING = 12;
	public static final int MSG_RESERVED_13 = 13;

	private static AudioPlayerManager instance;
	private static AudioPlayerManager getInstance(){
		if(instance == null){
			synchronized (AudioPlayerManager.class) {
				if(instance == null){
					instance = new AudioPlayerManager();
				}
			}
		}
		return instance;
	}
	
	private static final String TAG = "AudioPlayerManager";
	private static final String KEY_INDEX = "index";
	private static final String KEY_STATUS = "status";

	/**
	 * Maps list position to (local path, (local path, fallback URI)); playCurrent reads the path
	 * from the inner pair.
	 */
	private SparseArray<Pair<String, Pair<String, String>>> playList;
	private int count;
	private volatile int currentIndex = 0;// 当前正在播放的列表位置
	private int position = 0;// 暂停时歌曲位置
	private volatile int status = STATUS_STOPPED;
	private int playMode = MODE_DEFAULT;
	private volatile String currentPath;

	private MediaPlayer mediaPlayer;
	private Looper looper;
	private Handler playHandler;
	private Handler uiHandler;
	/**
	 * Holds one request made before the looper thread is ready; a later request overwrites an
	 * earlier one, and run replays it once.
	 */
	private Message pendingMessage;
	private static Context appContext;

	public AudioPlayerManager() {
		log("AudioPlayerManager create");
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	// 构建UI线程handler，状态通知到handler.handMessage里，UI线程显示
	public AudioPlayerManager buildUiHandler(Handler handler) {
		log("buildUiHandler " + handler);
		if (pendingMessage == null) {
			pendingMessage = new Message();
		}
		pendingMessage.what = MSG_NULL;

		uiHandler = handler;
		releaseAll();
		resetState();
		createPlayer();
		new Thread(this).start();
		return this;
	}

	// 构建播放列表，根据dataModel调整当前播放位置
	public AudioPlayerManager buildPlayList(
			SparseArray<Pair<String, Pair<String, String>>> playArray,
			int dataModel) {
		log("buildPlayArray size() = " + playArray.size() + ", dataModel = "
				+ dataModel + ", mCurrentIndex = " + currentIndex
				+ ", mCurrentPosition = " + position + ", mCurrentStatus = "
				+ status);

		// Remember the path of the current track so that DATAMODEL_ALL can find it again in the
		// new list.
		if (playList != null) {
			Pair<String, Pair<String, String>> pair = playList.get(currentIndex);
			if (pair != null) {
				currentPath = pair.first;
			}
		}

		int beforeCount = playList == null ? 0 : playList.size();
		count = playArray.size();
		playList = playArray;

		log("beforeCount = " + beforeCount + ", curCount = " + count);

		switch (dataModel) {
		case DATAMODEL_ALL:
			log("DATAMODEL_ALL");
			syncIndexWithPath();// 根据前一个歌曲找到新列表的歌曲id
			break;
		case DATAMODEL_SINGLE:
			break;
		case DATAMODEL_APPEND:
			// 不切歌
			currentIndex = count - beforeCount + currentIndex;
			break;
		default:
			break;
		}
		log("处理完 mCurrentIndex = " + currentIndex
				+ ", mCurrentPosition = " + position + ", mCurrentStatus = "
				+ status);
		return this;
	}

	// 当前歌曲在新列表里对应的index
	private void syncIndexWithPath() {
		boolean same = false;
		if (!TextUtils.isEmpty(currentPath)) {
			for (int i = 0; i < playList.size(); i++) {
				Pair<String, Pair<String, String>> entry = playList.get(i);
				String path = entry.first;
				if (currentPath.equals(path)) {
					currentIndex = i;
					same = true;
					break;
				}
			}
			if (!same) {
				currentIndex = 0;
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();

				}
			}
		} else {
			currentIndex = 0;
		}
	}

	// 设置播放模式，在列表播放结束时影响是否继续往下播放
	public AudioPlayerManager setPlayMode(int mode) {
		playMode = mode;
		return this;
	}

	// 开始播放index处的歌
	public void requestStart(int index) {
		if (playHandler == null) {
			log("start index = " + index + ", mPlayHandler == null");
			pendingMessage.what = MSG_START;
			pendingMessage.arg1 = index;

			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(MSG_NOT_READY);
			}
		} else {
			log("start index = " + index + ", mPlayHandler != null");
			Message msg = playHandler.obtainMessage(MSG_START);
			msg.arg1 = index;
			playHandler.sendMessage(msg);
		}
	}

	// 切下一首
	public void requestNext() {
		if (playHandler == null) {
			pendingMessage.what = MSG_NEXT;
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(MSG_NOT_READY);
			}
		} else {
			playHandler.sendEmptyMessage(MSG_NEXT);
		}
	}

	// 切上一首
	public void requestPrevious() {
		if (playHandler == null) {
			pendingMessage.what = MSG_BACK;
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(MSG_NOT_READY);
			}
		} else {
			playHandler.sendEmptyMessage(MSG_BACK);
		}
	}

	// 暂停，记录停止时间
	public void requestPause() {
		if (playHandler == null) {
			pendingMessage.what = MSG_PAUSE;
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(MSG_NOT_READY);
			}
		} else {
			playHandler.sendEmptyMessage(MSG_PAUSE);
		}
	}

	// 暂停后继续播放
	public void requestResume() {
		if (playHandler == null) {
			pendingMessage.what = MSG_CONTINUE;
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(MSG_NOT_READY);
			}
		} else {
			playHandler.sendEmptyMessage(MSG_CONTINUE);
		}
	}

	// 停止播放
	public void requestStop() {
		if (playHandler == null) {
			pendingMessage.what = MSG_STOP;
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(MSG_NOT_READY);
			}
		} else {
			// Stop drops all queued work first, so that a pending next or start cannot restart
			// playback.
			playHandler.removeCallbacksAndMessages(null);
			playHandler.sendEmptyMessage(MSG_STOP);
		}
	}

	public void requestExit() {
		if (playHandler == null) {
			pendingMessage.what = MSG_EXIT;
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(MSG_NOT_READY);
			}
		} else {
			playHandler.removeCallbacksAndMessages(null);
			// Exit goes to the front of the queue so it runs before anything already queued.
			playHandler.sendMessageAtFrontOfQueue(playHandler
					.obtainMessage(MSG_EXIT));
		}
	}

	@Override
	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		playHandler = new Handler(this);
		if (pendingMessage != null && pendingMessage.what != MSG_NULL) {
			playHandler.sendMessage(Message.obtain(pendingMessage));
		}
		Looper.loop();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		status = STATUS_STOPPED;

		notifyStatusChanged2();
		// After the last track, only PLAY_MODE_AUTO_NEXT goes on; playCurrent then wraps the index
		// to 0.
		if (currentIndex >= count - 1) {
			// 列表时刚播放完最后一首
			switch (playMode) {
			case PLAY_MODE_ONCE:
				// 不循环的no操作
				break;
			case PLAY_MODE_AUTO_NEXT:
				// hasMessages guards against queuing a second next while one is still pending.
				if (playHandler != null && !playHandler.hasMessages(MSG_NEXT)) {
					playHandler.sendEmptyMessage(MSG_NEXT);
				}
				break;
			default:
				break;
			}
		} else {
			if (playHandler != null && !playHandler.hasMessages(MSG_NEXT)) {
				playHandler.sendEmptyMessage(MSG_NEXT);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_NULL:
			log("AudioPlayerManager EXCUTE_NULL");
			break;

		// 播放，跳作，一次只执行一个

		case MSG_START:
			log("AudioPlayerManager EXCUTE_START");
			stopIfPlaying();
			currentIndex = msg.arg1;
			playCurrent();
			break;
		case MSG_NOOP:
			// do nothing
			break;
		case MSG_NEXT:
			log("AudioPlayerManager EXCUTE_NEXT");
			stopIfPlaying();
			nextTrack();
			break;
		case MSG_BACK:
			log("AudioPlayerManager EXCUTE_BACK");
			stopIfPlaying();
			previousTrack();
			break;
		// 播放状态变更

		case MSG_PAUSE:
			log("AudioPlayerManager EXCUTE_PAUSE");
			pausePlayback();
			break;
		case MSG_CONTINUE:
			log("AudioPlayerManager EXCUTE_CONTINUE");
			resumePlayback();
			break;
		case MSG_STOP:
			log("AudioPlayerManager EXCUTE_STOP");
			stopPlayback();
			break;
		case MSG_EXIT:
			log("AudioPlayerManager EXCUTE_EXIT");
			stopPlayback();
			releaseAll();
			break;
		default:
			log("AudioPlayerManager default what = " + msg.what);
			break;
		}
		return true;
	}

	// 播放当前指定位置音频
	private void playCurrent() {
		boolean uriAvailable = false;
		if (playList == null || count == 0) {

			if (uiHandler != null) {
				Message msg = uiHandler.obtainMessage(ERROR_EMPTY_LIST);
				msg.getData().putString("ERROR",
						"mPlayListArray == null or size() == 0");
				uiHandler.sendMessage(msg);
			}
			log("handleStart() mPlayListArray == null || mCount == 0");
			return;
		} else {

			// Wraps the index into 0..count-1. Example with count 5: -7 gives 7%5=2, so the index
			// is 3; 7 gives 2.
			if (currentIndex < 0) {
				int temp = -currentIndex % count;
				if (temp == 0) {
					currentIndex = 0;
				} else {
					currentIndex = count - temp;
				}
			}
			if (currentIndex >= count) {
				currentIndex %= count;
			}
			status = STATUS_LOADING;// 未播前
			notifyStatusChanged2();

			Pair<String, Pair<String, String>> entry = playList
					.get(currentIndex);
			Pair<String, String> pair = entry.second;

			log("handleStart mCurrentIndex = " + currentIndex + ", pair.first"
					+ pair.first + ", pair.second" + pair.second);

			if (mediaPlayer == null) {
				createPlayer();
			}
			// Tries the local file first; if it is missing or fails, the file is deleted and the
			// URI in pair.second is streamed instead.
			File file = new File(pair.first);
			boolean exist = file.exists();
			if (exist) {
				try {
					mediaPlayer.reset();
					FileInputStream fis = new FileInputStream(
							new File(pair.first));
					try {
						mediaPlayer.setDataSource(fis.getFD());
					} finally {
						fis.close();
					}
					mediaPlayer.prepare();
					mediaPlayer.start();
					uriAvailable = true;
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
			if (!uriAvailable) {
				if (exist) {
					File file2 = new File(pair.first);
					file2.delete();
				}
				if (uiHandler != null) {// 本地文件不可用
					Message msg = uiHandler.obtainMessage(MSG_FILE_MISSING);
					Bundle data = msg.getData();
					data.putInt(KEY_INDEX, currentIndex);
					data.putString("FILEPATH", pair.first);
					uiHandler.sendMessage(msg);
				}
				try {
					mediaPlayer.reset();
					mediaPlayer.setDataSource(appContext, Uri.parse(pair.second));
					mediaPlayer.prepare();
					mediaPlayer.start();
					uriAvailable = true;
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
			if (uriAvailable) {
				status = STATUS_PLAYING;
			} else {
				status = STATUS_ERROR;
			}
			notifyStatusChanged2();
		}
	}

	private void nextTrack() {
		currentIndex++;
		playCurrent();

	}

	private void previousTrack() {
		currentIndex--;
		playCurrent();
	}

	private void pausePlayback() {
		if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
			status = STATUS_ERROR;
		} else {
			position = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
			status = STATUS_PAUSED;
		}
		notifyStatusChanged2();
	}

	private void resumePlayback() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.seekTo(position);
				mediaPlayer.start();
				status = STATUS_PLAYING;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				status = STATUS_ERROR;
			}
		} else {
			status = STATUS_ERROR;
		}
		notifyStatusChanged2();
	}

	private void stopIfPlaying() {
		// Only stops when the status is not already stopped, so a repeated stop does not send a
		// repeated status message.
		if (status != STATUS_STOPPED) {
			stopPlayback();
		}
	}

	private void stopPlayback() {
		if (mediaPlayer != null && (mediaPlayer.isPlaying())) {
			mediaPlayer.stop();
		}
		status = STATUS_STOPPED;
		notifyStatusChanged2();
	}

	/**
	 * Also quits the looper, so the worker thread ends; after this, requests are held as
	 * pendingMessage until buildUiHandler is called again.
	 */
	private void releaseAll() {
		releasePlayer();
		if (playHandler != null) {
			playHandler.removeCallbacksAndMessages(null);
			playHandler = null;
		}
		if (playList != null) {
			playList.clear();
			playList = null;
		}
		if (looper != null) {
			looper.quit();
			looper = null;
		}
	}

	private void resetState() {
		currentIndex = 0;
		position = 0;
		status = STATUS_STOPPED;
	}

	private void releasePlayer() {
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mediaPlayer = null;
			}
		}
	}

	private void createPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
	}

	private void log(String msg) {
		Log.d(TAG, msg);
	}

	private void notifyStatusChanged2() {
		log("notifyStatusChanged() mCurrentIndex = " + currentIndex
				+ ", mCurrentStatus + " + status);
		sendStatus(currentIndex, status);
	}

	/**
	 * Status updates use what 0, with the index and status in the Bundle under "index" and
	 * "status".
	 */
	private void sendStatus(int index, int status) {
		if (uiHandler != null) {
			Message msg = uiHandler.obtainMessage(0);
			Bundle data = msg.getData();
			data.putInt(KEY_INDEX, index);
			data.putInt(KEY_STATUS, status);
			uiHandler.sendMessage(msg);
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * This is false on the last item, even though PLAY_MODE_AUTO_NEXT wraps around.
	 */
	public boolean hasNext() {
		return (currentIndex < count - 1);
	}

}
