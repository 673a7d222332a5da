/*
 * Opens the live room for a tapped channel card. It logs which card was tapped and packs the
 * channel's id, name, member count and card index into extras. It adds the first course's time and
 * title unless that course has status 2. It then starts LiveRoomActivity and logs a live-room
 * visit.
 */
package com.ixraren.xuetuan.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.LiveRoomActivity;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.model.CourseEntry;
import com.ixraren.xuetuan.model.LiveCast;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;

class ChannelClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    private final LiveCast group;

    ChannelClickListener(RecommendAdapter a, LiveCast g) {
        adapter = a;
        group = g;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // The left card gives index 0 and the right card 1; any other view keeps 0.
        int index = 0;
        // 1 统计点击事件
        if (v.getId() == ResourceIds.Id2.live_course_left) {
            // 左侧卡片统计
            EventTracker.trackEvent(adapter.context, "dian_home_shuatidang");
            index = 0;
        } else if (v.getId() == ResourceIds.Id2.live_course_right) {
            // 右侧卡片统计
            EventTracker.trackEvent(adapter.context, "dian_home_dajiangtang");
            index = 1;
        }
        // 2 传递参数
        extras.putInt("index", index);
        extras.putString("cid", group.channelId);
        extras.putString("name", group.channelName);
        extras.putInt("count", group.membersCount);

        // Only the first course is read; with no courses the time and course_name extras are left
        // out.
        if (group.courses != null && group.courses.size() > 0) {
            CourseEntry course = group.courses.get(0);
            if (course.status != 2) {
                extras.putString("time", course.time);
                extras.putString("course_name", course.title);
            }
        }
        Intent i = new Intent(adapter.context, LiveRoomActivity.class);
        i.putExtras(extras);
        adapter.context.startActivity(i);

        // 4 统计去到直播页
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("channel_id", group.channelId);
        map.put("channel_name", group.channelName);
        // This event is sent with the application context rather than the adapter's context.
        EventTracker.trackEventWithParams(MainApplication.instance, "dian_live", map);
    }
}
