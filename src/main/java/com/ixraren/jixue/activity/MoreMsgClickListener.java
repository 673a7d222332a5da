/*
 * Handles the message-reminder item of the more menu. It logs an event, closes the menu, then
 * opens MessageRemindActivity with the contact's cid and name as extras.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

class MoreMsgClickListener implements View.OnClickListener {
    final XuetuanDetailActivity owner;

    MoreMsgClickListener(XuetuanDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(owner, "dian_xuetuan_more_msg");
        owner.dismissMenu();
        Intent intent = new Intent(owner, MessageRemindActivity.class);
        // owner.contact must be non-null by the time this item is clicked.
        intent.putExtra("cid", owner.contact.cid);
        intent.putExtra("name", owner.contact.name);
        owner.startActivity(intent);
    }

}
