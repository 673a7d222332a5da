/*
 * Runs message 0 as a reload of the owner's detail data through loadDetail(true).
 * XuetuanChangeReceiver posts that message after a detail change, and any other code does nothing.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class XuetuanDetailRefreshHandler extends Handler {

    final XuetuanDetailActivity owner;

    XuetuanDetailRefreshHandler(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                owner.loadDetail(true);
                break;
            }
        }
    }

}
