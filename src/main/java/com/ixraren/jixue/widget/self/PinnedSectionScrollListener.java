/*
 * Tracks scrolling of a PinnedSectionListView to decide which section header stays pinned. Both
 * callbacks first forward to the list's delegateScrollListener, if one is set. onScroll clears the
 * pinned shadow when the first visible item is a section sitting at the top padding or when no
 * section precedes it. Otherwise it asks the list to pin the section at or before the first
 * visible item.
 */
package com.ixraren.jixue.widget.self;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView pinnedSectionListView) {
        listView = pinnedSectionListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.delegateScrollListener != null) {
            listView.delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.delegateScrollListener != null) {
            listView.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        final ListAdapter adapter = listView.getAdapter();
        // There is nothing to pin without an adapter or with no visible rows.
        if (adapter == null || visibleItemCount == 0) return;

        final boolean isFirstVisibleItemSection = PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection) {
            View sectionView = listView.getChildAt(0);
            // A section header already flush with the top padding is shown in place, so no pinned
            // copy is needed.
            if (sectionView.getTop() == listView.getPaddingTop()) {
                listView.clearPinnedShadow();
            } else {
                listView.ensurePinnedShadow(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            int sectionPosition = listView.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1) {
                listView.ensurePinnedShadow(sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
                listView.clearPinnedShadow();
            }
        }
    }
}
