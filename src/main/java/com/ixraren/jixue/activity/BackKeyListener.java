/*
 * Watches keys pressed while the join dialog is open, and logs a tracking event on the first press
 * of Back, ignoring auto-repeats.
 */
package com.ixraren.jixue.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixraren.xuetuan.j.EventTracker;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final XuetuanDetailActivity    owner;

    BackKeyListener(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventTracker.trackEvent(owner, "dian_press_back_xueduan_add");
        }
        // Returns false so the key is not consumed and the dialog still handles Back itself.
        return false;
    }

}
