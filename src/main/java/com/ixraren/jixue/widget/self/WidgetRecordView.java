/*
 * A push-to-talk overlay around AudioTask. startRecording shows the view and starts the recorder,
 * which reports back through a Handler that calls handleMessage on the creating thread.
 * handleMessage treats code 0 as start and each code 2 as one elapsed second. Code 1 means
 * finished, and 10 to 16 and 19 mean failure. Stop, send and timeout are all sent as an "action"
 * command. On code 1 the action is read from the message data: send calls onSend, timeout calls
 * onTimeout, and stop calls neither, which discards the recording. Lifting the finger on this view
 * sends stop.
 */
package com.ixraren.jixue.widget.self;

import com.ixraren.xuetuan.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalravik.player.AudioTask;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.ResourceIds;

/**
 * 录音的组件
 */
public class WidgetRecordView extends FrameLayout implements android.os.Handler.Callback {

	private AudioTask recorder;

	private ImageView imageView;

	private TextView tipText;

	private TextView timeText;// 展示录音时长

	private TextView timeSign;// 录音时间单位
	private AnimationDrawable animation;

	/**
	 * Enforced by counting code 2 messages in handleMessage.
	 */
	private static final int MAX_SECONDS = 60;

	private int elapsedSeconds = 0;  //已经录制的时间

	/**
	 * Sent under the key "action" and compared when code 1 arrives.
	 */
	private static final String ACTION_STOP = "stop", ACTION_SEND = "send", ACTION_TIMEOUT = "timeout";// 录音的条件，停止录音、发送录音、超时后发送录音

	private RecordListener recordListener;

	public interface RecordListener {

		public void onSend(String path, int secondLength);

		public void onTimeout(String path, int secondLength);

		public void onError();
	}

	public WidgetRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * 链接监听器
	 * 
	 * @param recordListener
	 *            录音监听
	 */
	public void setOnRecordListener(RecordListener recordListener) {
		this.recordListener = recordListener;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		setBackgroundColor(getResources().getColor(ResourceIds.Color2.transparent));
		inflate(getContext(), ResourceIds.Layout.widget_record_view, this);
		tipText = (TextView) findViewById(ResourceIds.Id2.tip_text);
		timeText = (TextView) findViewById(ResourceIds.Id2.time_text);
		timeSign = (TextView) findViewById(ResourceIds.Id2.time_sign);
		imageView = (ImageView) findViewById(ResourceIds.Id2.image);
		// The handler is built with this view as its callback, so recorder messages land in
		// handleMessage. The sample rate is 8000 Hz.
		recorder = AudioTask.create(1).setOutputPath(FileUtils.RECORD_PATH).setHandler(new Handler(this)).setSampleRate(8000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			stopRecording();
			break;
		}
		// Returning true keeps the whole gesture coming to this view, so any finger lift stops the
		// recording.
		return true;
	}

	public boolean isRecording() {
		return recorder.isRunning();
	}

	public void startRecording() {
		setVisibility(View.VISIBLE);
		// Only the image is set here; its animation is started when code 0 arrives.
		imageView.setImageResource(R.drawable.anim_huatong);
		tipText.setText(ResourceIds.StringIds.record_text_start);
		timeText.setVisibility(View.VISIBLE);
		timeSign.setVisibility(View.VISIBLE);
		timeText.setText(ResourceIds.StringIds.record_text_wait);
		recorder.start();
	}

	public void stopRecording() {
		recorder.sendCommand("action", ACTION_STOP);
	}

	public void sendRecording() {
		recorder.sendCommand("action", ACTION_SEND);
	}

	/**
	 * 触摸姿态改变
	 * 
	 * @param cancel
	 *            true 表示显示取消录音的状态，false 恢复录音状态
	 */
	public void showCancelState(boolean cancel) {
		// With cancel true, the animation stops and the delete icon and release hint show. With
		// false, the microphone image is set again, and its new drawable is fetched and animated,
		// because setImageResource replaces the drawable.
		if (cancel) {
			if (animation != null)
				animation.stop();
			imageView.setImageResource(ResourceIds.Drawable2.chat_record_delete);
			tipText.setText(ResourceIds.StringIds.record_text_release);
			timeText.setVisibility(View.INVISIBLE);
			timeSign.setVisibility(View.INVISIBLE);
		} else {
			imageView.setImageResource(R.drawable.anim_huatong);
			animation = (AnimationDrawable) imageView.getDrawable();
			animation.start();
			tipText.setText(ResourceIds.StringIds.record_text_start);
			timeText.setVisibility(View.VISIBLE);
			timeSign.setVisibility(View.VISIBLE);
		}

	}

	// ===============================================handler回调===========================

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 录音开始，图片不是AnimationDrawable时先换成动画
			Drawable d = imageView.getDrawable();
			// If the cancel state's delete icon is showing when recording starts, the animated
			// image is put back first.
			if (!(d instanceof AnimationDrawable))
				imageView.setImageResource(R.drawable.anim_huatong);
			animation = (AnimationDrawable) imageView.getDrawable();
			animation.start();
			elapsedSeconds = 0;

			break;

		case 1:
			// 录音结束，获取录音信息
			setVisibility(View.GONE);
			Bundle data = msg.getData();
			int length = data.getInt("AUDIO_LENGTH");// 获取录音的秒数
			String action = data.getString("action");// 获取关闭录音的条件
			// With no action in the data, neither callback runs.
			if (TextUtils.isEmpty(action)) {
				break;
			}

			if (action.equals(ACTION_SEND)) {
				// 主动发送录音，将录音信息传递给监听器
				if (recordListener != null)
					recordListener.onSend(recorder.getOutputPath(), length);
			} else if (action.equals(ACTION_TIMEOUT)) {
				// 录音时间超时，录音被强制关闭
				if (recordListener != null)
					recordListener.onTimeout(recorder.getOutputPath(), length);
			}

			break;

		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		// Every one of these codes is reported the same way, through onError.
		case 19:

			// 录音出现故障，提示无法录音
			if (recordListener != null)
				recordListener.onError();
			break;

		case 2:

			// For example, elapsedSeconds 52 gives 8 seconds left, so the tip shows 8 and the time
			// shows 52. At 60 the remainder is 0 and a timeout command is sent instead of a
			// display update. The counter still goes up on each tick until the finish message
			// arrives.
			int secondLeft = MAX_SECONDS - elapsedSeconds;
			if (secondLeft <= 0) {
				recorder.sendCommand("action", ACTION_TIMEOUT);
			} else if (secondLeft < 10) {
				tipText.setText("您还可以录" + secondLeft + "秒");
				timeText.setText(String.valueOf(elapsedSeconds));
			} else
				timeText.setText(String.valueOf(elapsedSeconds));
			elapsedSeconds++;
			break;
		}

		return true;
	}
}
