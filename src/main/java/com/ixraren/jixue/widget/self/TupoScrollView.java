/*
 * A ScrollView whose first child can be dragged past the top or bottom scroll edge and springs
 * back on release. dispatchTouchEvent records Y on down. On a move at an edge, the first step
 * saves the child's bounds in originalRect, and later steps shift the child by half the finger
 * movement through layout(). On up, if bounds were saved, springBack animates the child back,
 * restores its layout and empties originalRect. Every event then goes on to normal ScrollView
 * handling.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 重写了系统ScrollView的原生控件
 */
public class TupoScrollView extends ScrollView {

	/**
	 * 布局容器
	 */
	private View contentView;

	/**
	 * Y轴的坐标
	 */
	private float lastY;

	/**
	 * 控件的原始位置
	 */
	private Rect originalRect = new Rect();

	/**
	 * 拖动距离的除数
	 */
	private static final int DRAG_DIVISOR = 2;

	public TupoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TupoScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (null != contentView) {
			onDragMove(event);
		}
		return super.onTouchEvent(event);
	}

	public void onDragMove(MotionEvent event) {
		
	}

	public void springBack() {

		// The child goes back to its saved bounds at once; the 300 ms translation only changes how
		// it is drawn while returning.
		TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
		animation.setDuration(300);
		contentView.startAnimation(animation);
		contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
		// An empty rect means no drag is in progress; hasMoved and the first-move check depend on
		// this.
		originalRect.setEmpty();
	}

	public boolean hasMoved() {
		return !originalRect.isEmpty();
	}
	
	/**
	 * 视图已经滚动到边缘
	 * 
	 * @return
	 */
	public boolean isAtScrollEdge() {
		boolean scrolledToTop = getScrollY() == 0;
		// The bottom edge is reached when scrollY equals content height minus view height. For
		// example, content 1500 with view 1000 gives 500.
		boolean scrolledToBottom = getScrollY() == contentView.getMeasuredHeight() - getHeight();
		return scrolledToTop || scrolledToBottom;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (hasMoved())
				springBack();
			break;

		case MotionEvent.ACTION_MOVE:
			float nowY = lastY;
			lastY = event.getY();
			// The int cast happens before division by 2, so the result truncates toward zero. A
			// finger moving 31 px down gives (nowY-lastY) = -31, then -15, and the child moves 15
			// px down.
			int deltaY = (int) (nowY - lastY) / DRAG_DIVISOR;// 移动距离
			// 当滚动到最上或者最下时就不会再滚动，这时移动布局
			if (isAtScrollEdge()) {
				if (originalRect.isEmpty()) {
					// The first move at an edge only saves the bounds and does not shift the
					// child.
					originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
					break;
				}
				int top = contentView.getTop() - deltaY;
				int right = contentView.getRight();
				int bottom = contentView.getBottom() - deltaY;
				contentView.layout(contentView.getLeft(), top, right, bottom);
			}
			break;

		default:
			break;
		}

		return super.dispatchTouchEvent(event);
	}
}
