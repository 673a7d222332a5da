// Stand-in for the photo view library's zoomable drawee (PhotoDraweeView): a SimpleDraweeView
// that pinches to zoom (1x to 3x), drags while zoomed and reports single taps and long presses.
package com.ixraren.jixue.widget.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageSizeListener extends SimpleDraweeView implements ScaleDragListener {
	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 3f;

	private final ScaleDragDetector scaleDragDetector;
	private final GestureDetector tapDetector;
	private OnViewTapListener viewTapListener;
	private float scale = MIN_SCALE;

	public ImageSizeListener(Context context) {
		this(context, null);
	}

	public ImageSizeListener(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDragDetector = new ScaleDragDetector(context, this);
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null)
					viewTapListener.onViewTap(ImageSizeListener.this, e.getX(), e.getY());
				return viewTapListener != null;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				performLongClick();
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		tapDetector.onTouchEvent(event);
		scaleDragDetector.onTouchEvent(event);
		// While zoomed or pinching, the pager around must not take the gesture for a page swipe.
		ViewParent parent = getParent();
		if (parent != null)
			parent.requestDisallowInterceptTouchEvent(scale > MIN_SCALE || scaleDragDetector.isScaling());
		return true;
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
		if (target == scale)
			return;
		scale = target;
		setScaleX(scale);
		setScaleY(scale);
		clampTranslation(getTranslationX(), getTranslationY());
	}

	@Override
	public void onScaleEnd() {
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (scale > MIN_SCALE)
			clampTranslation(getTranslationX() + dx, getTranslationY() + dy);
	}

	/**
	 * No inertia: the image stays where the drag left it.
	 */
	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}

	/**
	 * Keeps the zoomed view covering its own bounds, so no empty edge is dragged in.
	 */
	private void clampTranslation(float x, float y) {
		float maxX = getWidth() * (scale - 1) / 2;
		float maxY = getHeight() * (scale - 1) / 2;
		setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
		setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
	}
}
