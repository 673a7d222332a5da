/*
 * Touch listener that returns true for every event, so a view carrying it swallows touches instead
 * of passing them to views beneath.
 */
package com.ixraren.xuetuan;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    ConsumeTouchListener(LiveRoomActivity act) {
        activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    final LiveRoomActivity activity;
}
