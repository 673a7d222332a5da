package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A list that lays the adapter's rows out side by side and scrolls horizontally. Only the rows
 * in view are children; rows that scroll out are kept per view type and handed back to the
 * adapter. Drag and fling go through the gesture detector, a tap on a row is an item click, and
 * an optional divider (attrs divider, dividerWidth) is drawn between rows.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	GestureDetector gestureDetector;
	/** Set by the data observer; the next layout rebuilds the rows at the same scroll offset. */
	boolean dataChanged;
	/** Cleared by the data observer when new data comes; nothing here listens for low data. */
	boolean lowDataNotified;

	private ListAdapter adapter;
	private final HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);
	private final ArrayList<LinkedList<View>> recycledViews = new ArrayList<LinkedList<View>>();
	private final Scroller scroller;
	private final Rect rect = new Rect();

	/** Scroll offsets in px: where the rows are laid out now, and where the next layout puts them. */
	private int currentX, nextX;
	private int maxX = Integer.MAX_VALUE;
	/** Adapter positions of the first and last child, and the first child's left edge. */
	private int leftIndex = -1, rightIndex = -1;
	private int displayOffset;

	private Drawable divider;
	private int dividerWidth;
	private int heightMeasureSpec;
	private View pressedChild;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureListener());
		setOnTouchListener(new HorizontalListTouchListener(this));
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.HorizontalListView);
		divider = a.getDrawable(ResourceIds.Styleable.HorizontalListView_android_divider);
		dividerWidth = a.getDimensionPixelSize(ResourceIds.Styleable.HorizontalListView_dividerWidth,
				divider != null ? Math.max(divider.getIntrinsicWidth(), 0) : 0);
		a.recycle();
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(dataObserver);
		this.adapter = adapter;
		recycledViews.clear();
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
			for (int i = 0; i < adapter.getViewTypeCount(); i++)
				recycledViews.add(new LinkedList<View>());
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Rows are not selectable.
	 */
	@Override
	public void setSelection(int position) {
	}

	/**
	 * Drops every row and goes back to the start.
	 */
	void reset() {
		removeAllViewsInLayout();
		scroller.forceFinished(true);
		currentX = nextX = 0;
		maxX = Integer.MAX_VALUE;
		leftIndex = rightIndex = -1;
		displayOffset = 0;
		requestLayout();
	}

	void releasePressedChild() {
		if (pressedChild != null) {
			pressedChild.setPressed(false);
			pressedChild = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the detector did not take (the end of a long press) still lift the pressed row.
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			releasePressedChild();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.heightMeasureSpec = heightMeasureSpec;
		// Without a fixed height the list is as tall as its first row.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
			View first = obtainView(0);
			measureChild(first);
			int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			recycle(0, first);
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
			return;
		invalidate();
		if (dataChanged) {
			// Rebuild from the first row, then scroll back to where the list was.
			int oldX = currentX;
			removeAllViewsInLayout();
			currentX = 0;
			maxX = Integer.MAX_VALUE;
			leftIndex = rightIndex = -1;
			displayOffset = 0;
			nextX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset())
			nextX = scroller.getCurrX();
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}

		int dx = currentX - nextX;
		removeHiddenChildren(dx);
		fillRight(dx);
		fillLeft(dx);
		positionChildren(dx);
		currentX = nextX;

		// A fling goes on, or the data shrank below the offset: lay out again on a later turn.
		if (!scroller.isFinished() || currentX > maxX) {
			if (currentX > maxX)
				nextX = maxX;
			post(new HorizontalListLayoutRunnable(this));
		}
	}

	/** Removes the rows that dx moves out of view, keeping them for reuse. */
	private void removeHiddenChildren(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth() + dividerWidth;
			recycle(leftIndex, child);
			removeViewInLayout(child);
			leftIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycle(rightIndex, child);
			removeViewInLayout(child);
			rightIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillRight(int dx) {
		View last = getChildAt(getChildCount() - 1);
		int edge = last != null ? last.getRight() + dividerWidth : displayOffset;
		while (edge + dx < getWidth() && rightIndex + 1 < adapter.getCount()) {
			rightIndex++;
			if (leftIndex < 0)
				leftIndex = rightIndex;
			View child = obtainView(rightIndex);
			addChild(child, -1);
			edge += child.getMeasuredWidth() + dividerWidth;
			// The last row is in: the scroll range ends where its right edge meets the view's.
			if (rightIndex == adapter.getCount() - 1)
				maxX = Math.max(currentX + edge - dividerWidth - getWidth(), 0);
		}
	}

	private void fillLeft(int dx) {
		while (displayOffset + dx > 0 && leftIndex > 0) {
			leftIndex--;
			View child = obtainView(leftIndex);
			addChild(child, 0);
			displayOffset -= child.getMeasuredWidth() + dividerWidth;
		}
	}

	private void positionChildren(int dx) {
		displayOffset += dx;
		int left = displayOffset;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, top, left + width, top + child.getMeasuredHeight());
			left += width + dividerWidth;
		}
	}

	private View obtainView(int position) {
		LinkedList<View> cache = recycledViews.get(adapter.getItemViewType(position));
		return adapter.getView(position, cache.poll(), this);
	}

	private void recycle(int position, View child) {
		int type = adapter.getItemViewType(position);
		if (type >= 0 && type < recycledViews.size())
			recycledViews.get(type).offer(child);
	}

	private void addChild(View child, int index) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		measureChild(child);
	}

	private void measureChild(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		int widthSpec = params != null && params.width > 0
				? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
				params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT);
		child.measure(widthSpec, heightSpec);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (divider == null || dividerWidth == 0)
			return;
		for (int i = 0; i < getChildCount() - 1; i++) {
			View child = getChildAt(i);
			divider.setBounds(child.getRight(), getPaddingTop(), child.getRight() + dividerWidth,
					getHeight() - getPaddingBottom());
			divider.draw(canvas);
		}
	}

	/** Index of the child under (x, y), or -1. */
	private int childIndexAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(rect);
			if (rect.contains((int) x, (int) y))
				return i;
		}
		return -1;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			scroller.forceFinished(true);
			releasePressedChild();
			int index = childIndexAt(e.getX(), e.getY());
			if (index >= 0) {
				pressedChild = getChildAt(index);
				pressedChild.setPressed(true);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			releasePressedChild();
			nextX += (int) distanceX;
			requestLayout();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			releasePressedChild();
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			releasePressedChild();
			int index = childIndexAt(e.getX(), e.getY());
			if (index >= 0) {
				int position = leftIndex + index;
				performItemClick(getChildAt(index), position, adapter.getItemId(position));
			}
			return true;
		}
	}
}
