/*
 * Member-list item of the title menu popup. It closes the popup, logs the click and opens
 * XuetuanMemberListActivity with the channel id, the channel name and the user's role.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.contact.Contact;
import com.ixraren.xuetuan.j.EventTracker;

class MemberListClickListener implements View.OnClickListener {

    final XuetuanChatActivity owner;

    MemberListClickListener(XuetuanChatActivity xuetuanChatActivity) {
        owner = xuetuanChatActivity;
    }

    @Override
    public void onClick(View v) {
        owner.dismissPopup();
        EventTracker.trackEvent(owner, "dian_tuanchat_member_version42");
        Intent intent = new Intent(owner, XuetuanMemberListActivity.class);
        intent.putExtra("channel_id", owner.contact.cid);
        intent.putExtra("channel_name", owner.contact.name);
        // The cast needs contact.extra_object to be a XuetuanContact, which is the case for chat
        // types 2 and 12. The popup is only built for those types.
        intent.putExtra("current_user_role", ((Contact.XuetuanContact) owner.contact.extra_object).role);
        owner.startActivity(intent);
    }
}
