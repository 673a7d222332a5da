/*
 * Opens the channel screen for the clicked recommended xuetuan, passing its id as channel_id, then
 * logs a tracking event under the same event name the course listener uses.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.ChannelActivity2;
import com.ixraren.jixue.model.ChannelDetail.RecommendUser;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;

class XuetuanClickListener implements android.view.View.OnClickListener {

    /**
     * Supplies the context for both starting the activity and logging the event.
     */
    final XuetuanGridAdapter owner;
    private final RecommendUser xuetuan;
    private final int position;

    XuetuanClickListener(XuetuanGridAdapter xuetuanGridAdapter, RecommendUser xuetuan, int position) {
        owner = xuetuanGridAdapter;
        this.xuetuan = xuetuan;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ChannelActivity2.class);
        intent.putExtra("channel_id", xuetuan.id);
        owner.context.startActivity(intent);

        // 埋点
        HashMap<String, String> map = new HashMap<String, String>();
        // The logged position is one-based: grid position 0 reports 1 and position 1 reports 2.
        map.put("position", String.valueOf(position + 1));
        EventTracker.trackEventWithParams(owner.context, "dian_jingpinke_recommend", map);
    }
}
