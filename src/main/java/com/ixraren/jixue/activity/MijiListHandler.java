/*
 * Reacts only to message 3, which ends the refresh state of the owner's pull-to-refresh list.
 * Every other code is ignored.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class MijiListHandler extends Handler {

    final XuebaMijiListActivity activity;

    MijiListHandler(XuebaMijiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: {
                // The list view may not be set yet when the message arrives.
                if (activity.listView != null) {
                    activity.listView.onRefreshComplete();
                }
                break;
            }
            default:
                break;
        }
    }

}
