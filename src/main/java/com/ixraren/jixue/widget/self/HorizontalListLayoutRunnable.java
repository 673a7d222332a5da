/*
 * Requests a new layout of the given list whenever it runs, so the request can be posted.
 */
package com.ixraren.jixue.widget.self;

class HorizontalListLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView listview) {
        listView = listview;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
