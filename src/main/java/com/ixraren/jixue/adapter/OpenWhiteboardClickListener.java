/*
 * Calls initChatManager on the host adapter's context when a whiteboard page is tapped. That
 * context must be a LiveRoomActivity, or the cast throws.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.xuetuan.LiveRoomActivity;

class OpenWhiteboardClickListener implements View.OnClickListener {
    final WhiteboardPagerAdapter host;

    OpenWhiteboardClickListener(WhiteboardPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ((LiveRoomActivity) host.context).initChatManager();
    }

}
