/*
 * Chat popup action that forwards a channel card: after closing the popup it launches forwarding
 * with type 5 and the leader photo, description, channel name and id, leaving the second slot
 * null.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ChatMessage.ChannelContent;

class ShareInfoClickListener implements View.OnClickListener {
    private final ChannelContent info;
    final ChatBaseActivity2 activity;

    ShareInfoClickListener(ChatBaseActivity2 activity, ChannelContent info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        activity.launchForward(5,
                new String[] {info.leaderPhoto, null, info.description, info.channelName, info.channelId});
    }

}
