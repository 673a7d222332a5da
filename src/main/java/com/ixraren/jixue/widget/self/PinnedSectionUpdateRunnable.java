/*
 * Rebuilds the list's pinned section shadow when run, so the rebuild can be posted for later.
 */
package com.ixraren.jixue.widget.self;

class PinnedSectionUpdateRunnable implements Runnable {
    final PinnedSectionListView listView;

    PinnedSectionUpdateRunnable(PinnedSectionListView listview) {
        listView = listview;
    }

    @Override
    public void run() {
        listView.recreatePinnedShadow();
    }
}
