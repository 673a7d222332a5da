/*
 * Handles the quit entry of the title menu: it logs the tap, shows the quit confirmation built
 * from the loaded detail, then closes the popup menu.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

class QuitMenuClickListener implements View.OnClickListener {
    final ChannelActivity2 activity;

    QuitMenuClickListener(ChannelActivity2 channelActivity2) {
        this.activity = channelActivity2;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(this.activity, "dian_xuetuan_more_quit");
        this.activity.showQuitConfirm();
        this.activity.dismissMenu();
    }
}
