/*
 * Chat popup action for a channel card: it closes the popup, then starts ChannelActivity2 with the
 * card's channel id as the "channel_id" extra, using the chat activity as context.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.model.ChatMessage.ChannelContent;

class OpenChannelClickListener implements View.OnClickListener {
    private final ChannelContent info;
    final ChatBaseActivity2 activity;

    OpenChannelClickListener(ChatBaseActivity2 activity, ChannelContent info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        final Intent intent = new Intent(activity, ChannelActivity2.class);
        intent.putExtra("channel_id", info.channelId);
        activity.startActivity(intent);
    }

}
