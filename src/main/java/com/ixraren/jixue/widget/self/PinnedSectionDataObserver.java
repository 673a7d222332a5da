/*
 * Rebuilds the list's pinned section shadow whenever the adapter reports changed or invalidated
 * data, keeping the pinned header in step with it.
 */
package com.ixraren.jixue.widget.self;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    PinnedSectionDataObserver(PinnedSectionListView listview) {
        listView = listview;
    }

    @Override
    public void onChanged() {
        listView.recreatePinnedShadow();
    }

    @Override
    public void onInvalidated() {
        listView.recreatePinnedShadow();
    }
}
