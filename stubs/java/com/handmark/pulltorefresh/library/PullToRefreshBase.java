// Stand-in for the pull-to-refresh library's base view: a vertical layout holding a header, the
// refreshable view and a footer. Pulling past the top (or bottom) and letting go starts a refresh
// that lasts until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Tells a pull from the start (down) from a pull from the end (up).
	 */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final T refreshableView;
	/** Holds the refreshable view and anything laid over it, such as an empty view. */
	final FrameLayout refreshableViewWrapper;
	private final TextView header;
	private final TextView footer;
	private final int touchSlop;
	private final int releaseDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	private boolean pulling;
	private boolean pullFromStart;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
		header = createIndicator(context);
		footer = createIndicator(context);
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context);
		this.mode = mode;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view is scrolled to its very top. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view is scrolled to its very end. */
	protected abstract boolean isReadyForPullEnd();

	private static TextView createIndicator(Context context) {
		TextView indicator = new TextView(context);
		indicator.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		indicator.setPadding(padding, padding, padding, padding);
		indicator.setVisibility(GONE);
		return indicator;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	/**
	 * Starts a refresh from the start (or from the end when only that is allowed), as if pulled.
	 */
	public final void setRefreshing() {
		if (!refreshing)
			startRefreshing(mode != Mode.PULL_FROM_END);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	private void startRefreshing(boolean fromStart) {
		refreshing = true;
		pulling = false;
		showIndicator(fromStart, fromStart ? "正在刷新…" : "正在加载…");
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (fromStart)
				onRefreshListener2.onPullDownToRefresh(this);
			else
				onRefreshListener2.onPullUpToRefresh(this);
		}
	}

	private void showIndicator(boolean fromStart, String text) {
		TextView indicator = fromStart ? header : footer;
		indicator.setText(text);
		indicator.setVisibility(VISIBLE);
		(fromStart ? footer : header).setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing)
			return false;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - downY;
				if (dy > touchSlop && mode != Mode.PULL_FROM_END && isReadyForPullStart()) {
					pulling = true;
					pullFromStart = true;
				} else if (dy < -touchSlop && mode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
					pulling = true;
					pullFromStart = false;
				}
				break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling)
			return false;
		float distance = Math.abs(event.getY() - downY);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (pullFromStart)
					showIndicator(true, distance >= releaseDistance ? "松开刷新" : "下拉刷新");
				else
					showIndicator(false, distance >= releaseDistance ? "松开加载" : "上拉加载更多");
				return true;
			case MotionEvent.ACTION_UP:
				if (distance >= releaseDistance) {
					startRefreshing(pullFromStart);
					return true;
				}
				// fall through: not pulled far enough
			case MotionEvent.ACTION_CANCEL:
				onRefreshComplete();
				return true;
		}
		return true;
	}
}
