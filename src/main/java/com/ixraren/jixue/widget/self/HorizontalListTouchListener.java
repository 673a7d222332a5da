/*
 * Passes every touch on the attached view to the list's gestureDetector and returns whether the
 * detector consumed it.
 */
package com.ixraren.jixue.widget.self;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    HorizontalListTouchListener(HorizontalListView listview) {
        listView = listview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
