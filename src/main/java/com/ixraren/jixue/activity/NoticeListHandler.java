/*
 * Handler for NoticeListActivity that, on message 5, stops the notice list's pull animation if the
 * list exists; other messages are ignored.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class NoticeListHandler extends Handler {
    final NoticeListActivity activity;

    NoticeListHandler(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        case 5:
            if(this.activity.noticeList != null) {
                this.activity.noticeList.onRefreshComplete();
            }
        default:
        }
    }
}
