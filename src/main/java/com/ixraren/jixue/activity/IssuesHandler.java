/*
 * Passes MyIssuesActivity's timer tick, message 9, to decrementUnreadCounts on the thread the
 * handler was created on; other messages are ignored.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class IssuesHandler extends Handler {
    final MyIssuesActivity host;

    IssuesHandler(MyIssuesActivity host) {
        this.host = host;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // periodic refresh of the question list counters
            case 9:
                host.decrementUnreadCounts();
                break;
        }
    }
}
