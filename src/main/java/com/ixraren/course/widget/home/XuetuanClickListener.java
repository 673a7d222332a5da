/*
 * Click handler for a home channel row. It logs HOME_XUETUAN, then starts TimetableActivity with
 * the channel's channelId as the "channel_id" extra, taking the context from the row it was built
 * with.
 */
package com.ixraren.course.widget.home;

import android.content.Intent;
import android.view.View;

import com.ixraren.course.activity.TimetableActivity;
import com.ixraren.course.bean.Channel;
import com.ixraren.course.stats.CourseAnalytics;

class XuetuanClickListener implements View.OnClickListener {
    final XuetuanItemView itemView;
    private final Channel bean;

    XuetuanClickListener(XuetuanItemView itemView, Channel bean) {
        this.itemView = itemView;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        CourseAnalytics.logEvent(itemView.context, CourseAnalytics.HOME_XUETUAN);
        Intent intent = new Intent(itemView.context, TimetableActivity.class);
        intent.putExtra("channel_id", bean.channelId);
        itemView.context.startActivity(intent);
    }
}
