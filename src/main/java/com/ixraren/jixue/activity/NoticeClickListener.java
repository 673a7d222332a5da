/*
 * Notice item of the title menu popup. It logs the click, closes the popup and opens
 * NoticeListActivity for this channel.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.xuetuan.j.EventTracker;

class NoticeClickListener implements View.OnClickListener {

    final XuetuanChatActivity owner;

    NoticeClickListener(XuetuanChatActivity xuetuanChatActivity) {
        owner = xuetuanChatActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent(owner, "dian_tuanchat_more_notice");
        owner.dismissPopup();
        Intent intent = new Intent(owner, NoticeListActivity.class);
        intent.putExtra("channel_id", owner.channelId);
        intent.putExtra("channel_name", owner.contact.name);
        // pageSize holds the XuetuanContact role, copied into it by handleIntent when roleType is
        // 3.
        intent.putExtra("current_user_role", owner.pageSize);
        owner.startActivity(intent);
    }
}
