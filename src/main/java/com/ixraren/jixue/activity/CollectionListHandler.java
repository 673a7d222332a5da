/*
 * Main-thread handler for the favorites list: message 4, which the list's broadcast receiver
 * sends, ends the pull-to-refresh animation, and the null check covers a list view not yet set up;
 * other messages are ignored.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;

class CollectionListHandler extends Handler {
    final CollectionListActivity owner;

    CollectionListHandler(CollectionListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                if (owner.listView != null)
                    owner.listView.onRefreshComplete();
                break;

            default:
                break;
        }
    }
}
