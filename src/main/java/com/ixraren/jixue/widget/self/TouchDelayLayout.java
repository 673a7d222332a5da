/*
 * Watches each touch as it passes through dispatchTouchEvent and always hands the event on to
 * normal dispatch. A down posts pressTask after downDelay (0 ms by default), and an up posts
 * releaseTask after upDelay (5000 ms by default). Both run on a Handler tied to the looper of the
 * thread that built the view.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 能够延迟处理触摸抬起事件的容器
 */
public class TouchDelayLayout extends RelativeLayout {

	private long downDelay = 0, upDelay = 5000;

	private boolean cancelUpEvent = true;

	private Handler handler = new Handler();

	/**
	 * Both tasks are given this layout; actionListener is package-private so they can reach it.
	 */
	private Runnable pressTask = new PressDelayTask(this),
			releaseTask = new ReleaseDelayTask(this);

	TouchActionListener actionListener;

	public TouchDelayLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TouchDelayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchDelayLayout(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// With cancelUpEvent true, a new touch within upDelay of the last lift removes the
			// pending release. For example, lifting at 0 ms and touching again at 3000 ms means
			// releaseTask does not run at 5000 ms.
			if (cancelUpEvent)
				handler.removeCallbacks(releaseTask);
			handler.postDelayed(pressTask, downDelay);
			break;
		case MotionEvent.ACTION_UP:
			// Every up posts another release, and only the next down (when cancelling is on)
			// removes it.
			handler.postDelayed(releaseTask, upDelay);
			break;

		}
		return super.dispatchTouchEvent(ev);
	}

	public TouchActionListener getActionListener() {
		return actionListener;
	}

	public void setActionListener(TouchActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * 设置触摸按下事件的延迟时间
	 * 
	 * @param downDelayTime
	 */
	public void setDownEvenDelay(long downDelayTime) {
		this.downDelay = downDelayTime;
	}

	/**
	 * 设置触摸抬起事件的延迟时间
	 * 
	 * @param upEventDelayTime
	 */
	public void setUpEvenDelay(long upEventDelayTime) {
		this.upDelay = upEventDelayTime;
	}

	/**
	 * 设置按下事件是否会消除抬起事件的延迟
	 * 
	 * @param cancelUpEvent
	 *            true 表示消除抬起事件的延迟，false反之
	 */
	public void setCancelUpEvent(boolean cancelUpEvent) {
		this.cancelUpEvent = cancelUpEvent;
	}

	public interface TouchActionListener {

		public void onPress();

		public void onRelease();
	}
}
