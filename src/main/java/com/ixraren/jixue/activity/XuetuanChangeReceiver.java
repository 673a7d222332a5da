/*
 * Reacts to broadcasts aimed at the detail screen. A detail-changed broadcast may replace
 * channelId and then posts message 0 to reload. A quit broadcast for the current channel closes
 * the screen. Timetable and notice changes are received but nothing is done with them.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 接收广播
 */
class XuetuanChangeReceiver extends BroadcastReceiver {

    final XuetuanDetailActivity owner;

    XuetuanChangeReceiver(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("timetable.changed") || action.equals("notices.changed")) {
        } else if ("xuetuan.detail.changed".equals(action)) {
            String id = intent.getStringExtra("channel_id");
            // If the extra is absent or empty, the old channelId is kept, but the reload below
            // still runs.
            if (!TextUtils.isEmpty(id)) {
                owner.channelId = id;
            }
            owner.handler.sendEmptyMessage(0);
        } else if ("xuetuan.quit".equals(action)) {
            String channel_id = intent.getStringExtra("channel_id");
            // A quit broadcast must carry channel_id, since equals is called on the extra itself.
            if (channel_id.equals(owner.channelId)) {
                // 退出当前学团
                owner.closeActivity();
            }
        }
    }
}
