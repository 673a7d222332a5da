package com.ixraren.wenba.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks touches through the loading overlay only while the fragment's state is 2.
 */
class LoadingTouchListener implements View.OnTouchListener {
    final BaseMsgFragment fragment;

    LoadingTouchListener(BaseMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event.
        return fragment.state == 2;
    }
}
