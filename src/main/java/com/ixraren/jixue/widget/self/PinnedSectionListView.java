package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows (the view types the adapter calls pinned) stay at the top while
 * their rows scroll under them. The pinned copy is a separate view drawn over the list; the next
 * section pushes it up. PinnedSectionScrollListener decides on every scroll which section to pin.
 */
public class PinnedSectionListView extends ListView {

	/**
	 * The adapter tells which row view types are section rows.
	 */
	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	/** The listener set from outside; the list's own scroll listener calls it first. */
	AbsListView.OnScrollListener delegateScrollListener;

	private final PinnedSectionScrollListener scrollListener = new PinnedSectionScrollListener(this);
	private final PinnedSectionDataObserver dataObserver = new PinnedSectionDataObserver(this);

	/** The pinned copy, its adapter position, and a view kept to be reused for the next one. */
	private View pinnedView;
	private int pinnedPosition = -1;
	private View recycledView;
	/** 0, or negative while the next section pushes the pinned copy up. */
	private int translateY;

	private GradientDrawable shadowDrawable;
	private int shadowHeight;

	public PinnedSectionListView(Context context) {
		super(context);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		super.setOnScrollListener(scrollListener);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		if (l == scrollListener)
			super.setOnScrollListener(l);
		else
			delegateScrollListener = l;
	}

	/**
	 * Shows or hides a soft shadow under the pinned section.
	 */
	public void setShadowVisible(boolean visible) {
		if (visible) {
			if (shadowDrawable == null) {
				shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
						new int[] { 0xffa0a0a0, 0x50a0a0a0, 0x00a0a0a0 });
				shadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
			}
		} else {
			shadowDrawable = null;
			shadowHeight = 0;
		}
		invalidate();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		ListAdapter old = getAdapter();
		if (old != null)
			old.unregisterDataSetObserver(dataObserver);
		if (adapter != null)
			adapter.registerDataSetObserver(dataObserver);
		if (old != adapter)
			clearPinnedShadow();
		super.setAdapter(adapter);
	}

	static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter instanceof PinnedSectionListAdapter
				&& ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(viewType);
	}

	/**
	 * The nearest section row at or above fromPosition, or -1.
	 */
	int findSectionPosition(int fromPosition) {
		ListAdapter adapter = getAdapter();
		for (int position = Math.min(fromPosition, adapter.getCount() - 1); position >= 0; position--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(position)))
				return position;
		}
		return -1;
	}

	/**
	 * Pins the section at sectionPosition (building its copy if another or none is pinned) and
	 * works out how far the next visible section pushes it up.
	 */
	void ensurePinnedShadow(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		if (visibleItemCount < 2) {
			clearPinnedShadow();
			return;
		}
		if (pinnedView != null && pinnedPosition != sectionPosition)
			clearPinnedShadow();
		if (pinnedView == null)
			createPinnedShadow(sectionPosition);

		translateY = 0;
		ListAdapter adapter = getAdapter();
		int pinnedHeight = pinnedView.getHeight();
		for (int i = firstVisibleItem + 1; i < firstVisibleItem + visibleItemCount && i < adapter.getCount(); i++) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				View next = getChildAt(i - firstVisibleItem);
				if (next != null) {
					int nextTop = next.getTop() - getPaddingTop();
					if (nextTop < pinnedHeight)
						translateY = nextTop - pinnedHeight;
				}
				break;
			}
		}
		invalidate();
	}

	private void createPinnedShadow(int position) {
		View view = getAdapter().getView(position, recycledView, this);
		recycledView = null;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int heightSpec = lp != null && lp.height > 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		pinnedView = view;
		pinnedPosition = position;
		translateY = 0;
	}

	void clearPinnedShadow() {
		if (pinnedView != null) {
			recycledView = pinnedView;
			pinnedView = null;
			pinnedPosition = -1;
			invalidate();
		}
	}

	/**
	 * Drops the pinned copy and pins again from the rows now visible, as after a data change.
	 */
	void recreatePinnedShadow() {
		clearPinnedShadow();
		ListAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0)
			return;
		int first = getFirstVisiblePosition();
		scrollListener.onScroll(this, first, getLastVisiblePosition() - first + 1, adapter.getCount());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// A new width needs a copy measured to it.
		if (pinnedView != null && pinnedView.getWidth() != r - l - getPaddingLeft() - getPaddingRight())
			post(new PinnedSectionUpdateRunnable(this));
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		// The restored scroll position is laid out later, so the pin follows from the queue.
		post(new PinnedSectionUpdateRunnable(this));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView == null)
			return;
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int height = pinnedView.getHeight();
		canvas.save();
		canvas.clipRect(left, top, left + pinnedView.getWidth(), top + height + translateY + shadowHeight);
		canvas.translate(left, top + translateY);
		pinnedView.draw(canvas);
		if (shadowDrawable != null) {
			shadowDrawable.setBounds(0, height, pinnedView.getWidth(), height + shadowHeight);
			shadowDrawable.draw(canvas);
		}
		canvas.restore();
	}
}
