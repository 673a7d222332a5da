/*
 * Lets the user reorder a GridView by long-pressing a cell and dragging a translucent snapshot of
 * it. dispatchTouchEvent records the press, snapshots the cell and posts DragStartRunnable after
 * dragResponseMs; leaving the cell or lifting the finger cancels it. Once DragStartRunnable sets
 * isDrag and adds the floating image, onTouchEvent consumes the gesture. Each move repositions the
 * image, reports cell changes to the OnItemSwapListener and triggers AutoScrollRunnable; lifting
 * restores the hidden cell and removes the image. The handler, positions and touch fields are
 * package-private because both runnables read and write them.
 */
package com.ixraren.jixue.widget.self;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class DragGridView extends GridView {
	static final int SCROLL_SPEED = 80;

	int downScrollBorder;
	int upScrollBorder;
	int moveX, moveY;
	boolean isDrag = false;
	int downY;
	int downX;
	Vibrator vibrator;
	Bitmap dragBitmap;
	int dragPosition;
	View startItemView = null;
	Handler handler = new Handler();
	private WindowManager windowManager;
	private WindowManager.LayoutParams dragLayoutParams;
	private ImageView dragImageView;
	/**
	 * Long-press delay in milliseconds before a drag starts; 1000 unless setDragResponseMS changes
	 * it.
	 */
	private long dragResponseMs = 1000;
	private int statusBarHeight;
	private int pointOffsetX;
	private int pointOffsetY;
	private int rawOffsetX;
	private int rawOffsetY;
	private OnItemSwapListener onItemSwapListener;
	Runnable scrollRunnable = new AutoScrollRunnable(this);

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		statusBarHeight = getStatusBarHeight(context);
	}

	public void setOnChangeListener(OnItemSwapListener onItemSwapListener) {
		this.onItemSwapListener = onItemSwapListener;
	}

	public void setDragResponseMS(long dragResponseMS) {
		this.dragResponseMs = dragResponseMS;
	}

	private Runnable longPressRunnable = new DragStartRunnable(this);

	/**
	 * Whether the point (x, y) lies within the given item view.
	 */
	private boolean isTouchInItem(View dragView, int x, int y) {
		if (dragView == null) {
			return false;
		}
		int leftOffset = dragView.getLeft();
		int topOffset = dragView.getTop();
		if (x < leftOffset || x > leftOffset + dragView.getWidth()) {
			return false;
		}
		if (y < topOffset || y > topOffset + dragView.getHeight()) {
			return false;
		}

		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only once a drag has started does this view consume events itself; ACTION_DOWN is
		// ignored here because dispatchTouchEvent already handled it.
		if (isDrag && dragImageView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				moveX = (int) ev.getX();
				moveY = (int) ev.getY();
				onDragging(moveX, moveY);
				break;
			case MotionEvent.ACTION_UP:
				stopDrag();
				isDrag = false;
				break;
			case MotionEvent.ACTION_DOWN:
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The long press is posted before the hit test and unposted again if the press lands
			// on no cell.
			handler.postDelayed(longPressRunnable, dragResponseMs);
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			dragPosition = pointToPosition(downX, downY);
			if (dragPosition == AdapterView.INVALID_POSITION) {
				handler.removeCallbacks(longPressRunnable);
				return super.dispatchTouchEvent(ev);
			}
			startItemView = getChildAt(dragPosition - getFirstVisiblePosition());
			// These are the finger's offset inside the cell and the view-to-screen offset, which
			// keep the image at the grab point. For example, downX 150, cell left 100 and rawX 170
			// give 50 and 20, so the image x is 150 - 50 + 20 = 120, the cell's screen left.
			pointOffsetY = downY - startItemView.getTop();
			pointOffsetX = downX - startItemView.getLeft();
			rawOffsetY = (int) (ev.getRawY() - downY);
			rawOffsetX = (int) (ev.getRawX() - downX);
			// A grid 800 px tall gives borders of 200 and 600.
			upScrollBorder = getHeight() / 4;
			downScrollBorder = getHeight() * 3 / 4;
			// The snapshot is taken now, while the cell is still visible, because
			// DragStartRunnable later hides the cell and shows this bitmap instead.
			startItemView.setDrawingCacheEnabled(true);
			dragBitmap = Bitmap.createBitmap(startItemView.getDrawingCache());
			startItemView.destroyDrawingCache();

			break;
		case MotionEvent.ACTION_UP:
			handler.removeCallbacks(longPressRunnable);
			handler.removeCallbacks(scrollRunnable);
			break;
		case MotionEvent.ACTION_MOVE:
			int x = (int) ev.getX();
			int y = (int) ev.getY();

			// Moving off the pressed cell before the delay ends cancels the long press, so a
			// scroll never turns into a drag.
			if (!isTouchInItem(startItemView, x, y)) {
				handler.removeCallbacks(longPressRunnable);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Adds the snapshot as its own translucent window at the cell's screen position minus the
	 * status bar height. The window is neither focusable nor touchable, so events keep reaching
	 * the grid.
	 */
	void createDragImage(Bitmap bitmap, int downX, int downY) {
		dragLayoutParams = new WindowManager.LayoutParams();
		dragLayoutParams.format = PixelFormat.TRANSLUCENT;
		dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		dragLayoutParams.x = downX - pointOffsetX + rawOffsetX;
		dragLayoutParams.y = downY - pointOffsetY + rawOffsetY - statusBarHeight;

		dragLayoutParams.alpha = 0.55f;

		dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);
		windowManager.addView(dragImageView, dragLayoutParams);
	}

	private void removeDragImage() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	/**
	 * Moves the image with the finger, keeping the grab offset, then updates the target cell and
	 * starts an auto-scroll check.
	 */
	private void onDragging(int x, int y) {
		dragLayoutParams.x = x - pointOffsetX + rawOffsetX;
		dragLayoutParams.y = y - pointOffsetY + rawOffsetY - statusBarHeight;
		windowManager.updateViewLayout(dragImageView, dragLayoutParams);
		updateDragPosition(x, y);
		handler.post(scrollRunnable);
	}

	final void updateDragPosition(final int x, final int y) {
		int newPosition = pointToPosition(x, y);
		// Gaps between cells and the unchanged cell are ignored. Otherwise the cell under the
		// finger is hidden, the previous one is shown again, and the listener gets (old, new)
		// before dragPosition advances.
		if (newPosition != dragPosition && (newPosition != INVALID_POSITION)) {
			getChildAt(newPosition - getFirstVisiblePosition()).setVisibility(
					INVISIBLE);
			getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(
					VISIBLE);

			if (onItemSwapListener != null) {
				onItemSwapListener.onSwap(dragPosition, newPosition);
			}
			dragPosition = newPosition;
		}
	}

	private void stopDrag() {
		View view = getChildAt(dragPosition - getFirstVisiblePosition());
		view.setVisibility(View.VISIBLE);

		removeDragImage();
	}

	/**
	 * Needs an Activity context, or the cast throws. It uses the top of the window's visible
	 * frame; when that is 0, it reads the platform's internal status_bar_height dimension by
	 * reflection, and if that fails it prints the error and returns 0.
	 */
	private static int getStatusBarHeight(Context context) {
		Rect rect = new Rect();
		Activity activity = (Activity) context;
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		if (statusBarHeight == 0) {
			try {
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimenInstance = dimenClass.newInstance();
				int dimenId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
				int statusBarHeight2 = context.getResources().getDimensionPixelSize(dimenId);
				statusBarHeight = statusBarHeight2;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;

	}

	public interface OnItemSwapListener {
		void onSwap(int from, int to);
	}

}
