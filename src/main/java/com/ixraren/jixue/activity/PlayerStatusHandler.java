/*
 * Handler that receives audio player messages on the activity's thread and passes status updates
 * with what 0 to ChatBaseActivity2.setItemStatus.
 */
package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class PlayerStatusHandler extends Handler {
    final ChatBaseActivity2 activity;

    PlayerStatusHandler(ChatBaseActivity2 a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();

        switch (msg.what) {

            // Update Status
            case 0: {
                // Missing keys give -1; setItemStatus ignores a position of -1, so an incomplete
                // message changes nothing.
                int position = data.getInt("index", -1);
                int priority = data.getInt("status", -1);

                activity.setItemStatus(position, priority);
            }
            break;

            default:
                break;
        }
    }
}
