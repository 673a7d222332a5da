/*
 * Stops TeacherDetailActivity's pull-to-refresh indicator when message 0 arrives, running on the
 * handler's looper thread; other message codes are ignored.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final TeacherDetailActivity owner;

    RefreshHandler(TeacherDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.listView.onRefreshComplete();
                return;
        }
    }
}
