/*
 * Reacts to adapter data changes for HorizontalListView. onChanged sets dataChanged, while
 * onInvalidated calls reset instead. Both clear lowDataNotified, release any pressed child, and
 * request a redraw and relayout.
 */
package com.ixraren.jixue.widget.self;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.lowDataNotified = false;
        listView.releasePressedChild();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.lowDataNotified = false;
        listView.releasePressedChild();
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
