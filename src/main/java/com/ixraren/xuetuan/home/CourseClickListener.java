/*
 * Handles a tap on a course row: it logs an analytics event carrying the row position, then opens
 * course playback for that course, using the adapter's context for both.
 */
package com.ixraren.xuetuan.home;

import android.content.Intent;
import android.view.View;

import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.model.Course;

import java.util.HashMap;

class CourseClickListener implements View.OnClickListener {
    final HomeListAdapter adapter;
    private final int position;
    private final Course course;

    CourseClickListener(HomeListAdapter adapter, int position, Course course) {
        this.adapter = adapter;
        this.position = position;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("position", String.valueOf(position));
        // The position sent is the adapter index captured when the row was last bound.
        EventTracker.trackEventWithParams(adapter.context, "dian_home_item_quality_course", args);

        Intent intent = new Intent(adapter.context, TupoCoursePlaybackActivity.class);
        // The playback screen is started with source 12 and the course id as extras.
        intent.putExtra("source", 12);
        intent.putExtra("course_id", course.courseId);
        adapter.context.startActivity(intent);
    }
}
