/*
 * Opens course playback for the clicked recommended course, passing its id and a fixed source
 * value of 12, then records a tracking event with the cell's position.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.jixue.model.ChannelDetail.RecommendUser;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;

class RecommendCourseClickListener implements android.view.View.OnClickListener {

    /**
     * The adapter whose package-visible context starts the activity and logs the event.
     */
    final CourseGridAdapter owner;
    private final RecommendUser course;
    private final int position;

    RecommendCourseClickListener(CourseGridAdapter courseGridAdapter, RecommendUser course, int position) {
        owner = courseGridAdapter;
        this.course = course;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, TupoCoursePlaybackActivity.class);
        intent.putExtra("course_id", course.id);
        intent.putExtra("source", 12);
        owner.context.startActivity(intent);

        // 埋点
        HashMap<String, String> map = new HashMap<String, String>();
        // The logged position is the grid position plus 3, so the first cell reports 3.
        map.put("position", String.valueOf(position + 3));
        EventTracker.trackEventWithParams(owner.context, "dian_jingpinke_recommend", map);
    }
}
