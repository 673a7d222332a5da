/*
 * Handles the message-reminder entry of the members' title menu. It logs the tap, closes the popup
 * through dismissMenu, then opens MessageRemindActivity with the group contact's cid and name, so
 * it relies on the contact that parseDetail sets.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

class MessageMenuClickListener implements View.OnClickListener {
    final ChannelActivity2 activity;

    MessageMenuClickListener(ChannelActivity2 channelActivity2) {
        this.activity = channelActivity2;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(this.activity, "dian_xuetuan_more_msg");
        this.activity.dismissMenu();
        Intent intent = new Intent(this.activity, MessageRemindActivity.class);
        intent.putExtra("cid", this.activity.contact.cid);
        intent.putExtra("name", this.activity.contact.name);
        this.activity.startActivity(intent);
    }
}
