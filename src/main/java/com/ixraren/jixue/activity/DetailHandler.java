/*
 * Runs two deferred actions for ChannelActivity2 on the looper of the thread that created it:
 * message 0 reloads the detail from the network, and message 5 ends the list's pull animation.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final ChannelActivity2 activity;

    DetailHandler(ChannelActivity2 channelActivity2) {
        this.activity = channelActivity2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.loadDetail(true);
                return;
            case 5:
                this.activity.listView.onRefreshComplete();
                return;
            default:
                return;
        }
    }
}
