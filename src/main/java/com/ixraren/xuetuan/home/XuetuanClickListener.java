/*
 * Handles a tap on a channel row: it opens either the channel's chat or the channel screen, then
 * logs an analytics event that differs for paid and free channels. The chat opens only when the
 * contact store has an entry for the channel id; otherwise the adapter's startChannelActivity is
 * used. Events are sent with the application instance rather than the adapter's context.
 */
package com.ixraren.xuetuan.home;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.activity.XuetuanChatActivity;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.db.ContactDao;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.model.Channel;

import java.util.HashMap;

class XuetuanClickListener implements View.OnClickListener {
    final HomeListAdapter adapter;
    private final Channel item;
    private final int position;

    XuetuanClickListener(HomeListAdapter adapter, Channel item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Joined free channels (type 0 with joined exactly 1) and any channel with customStatus 2
        // try the chat; every other channel goes straight to the channel screen.
        if ((item.type == 0 && item.joined == 1)
                || item.customStatus == 2) {
            Contact contact = ContactDao.getInstance().getContact(item.channelId);
            if (contact != null) {
                // 进入学团会话列表页面
                Intent intent = new Intent(adapter.context, XuetuanChatActivity.class);
                intent.putExtra("source", 16);
                intent.putExtra("contact", contact);
                adapter.context.startActivity(intent);
            } else {
                adapter.startChannelActivity(item.channelId);
            }
        } else {
            adapter.startChannelActivity(item.channelId);
        }
        
        // 收费跟免费的区分开
        if (item.type == 1) {
            HashMap<String, String> args = new HashMap<String, String>();
            args.put("channel_id", item.getDisplayChannelId());
            args.put("position", position + "");
            args.put("status", item.getCustomStatusText());
            EventTracker.trackEventWithParams(MainApplication.instance,
                    "dian_home_xuetuan_charge", args);
        } else {
            HashMap<String, String> args = new HashMap<String, String>();
            args.put("channel_id", item.getDisplayChannelId());
            args.put("position", position + "");
            EventTracker.trackEventWithParams(MainApplication.instance,
                    "dian_home_xuetuan_normal", args);
        }
    }
}
