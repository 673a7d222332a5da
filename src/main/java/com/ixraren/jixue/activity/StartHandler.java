/*
 * Routes the start screen's delayed message: what 0 opens home and 1 starts setup, matching
 * BaseStartActivity's MSG_HOME and MSG_SETUP; any other code is ignored.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class StartHandler extends Handler {
    final BaseStartActivity activity;

    StartHandler(BaseStartActivity baseStartActivity) {
        activity = baseStartActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.goToHome();
            break;
        case 1:
            activity.startSetup();
            break;

        default:
            break;
        }
    }
}
