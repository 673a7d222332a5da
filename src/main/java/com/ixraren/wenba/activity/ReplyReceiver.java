/*
 * Registered by ReplyDetailActivity while the screen exists. On a matching broadcast it starts a
 * full load with setSkipCache(true).
 */
package com.ixraren.wenba.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads this screen when an answer.publish broadcast carries the id of the shown answer's topic.
 */
class ReplyReceiver extends BroadcastReceiver {
    final ReplyDetailActivity activity;

    ReplyReceiver(ReplyDetailActivity replyDetailActivity) {
        super();
        activity = replyDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The switch on hashCode only narrows the match; equals then confirms the action name, and
        // the extra must also equal topicId().
        switch (action.hashCode()) {
            case -1068216609:
                if (action.equals("answer.publish")
                        && activity.topicId().equals(intent.getStringExtra("id"))) {
                    // Drawer id 0 with request id 0, which is ACTION_LOAD.
                    activity.loadReplies(0, 0, true);
                }
                break;
        }
    }
}
