/*
 * Handles a tap on a course row: it records a tracking event carrying the row position, then
 * starts TupoCoursePlaybackActivity for that course from the adapter's context.
 */
package com.ixraren.jixue.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.model.Course;

import java.util.HashMap;

class CourseClickListener implements View.OnClickListener {
    final CourseAdapter adapter;
    private final int   position;
    private final Course course;

    CourseClickListener(CourseAdapter adapter, int position, Course course) {
        this.adapter = adapter;
        this.position = position;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        
        HashMap<String, String> params = new HashMap<String,String>();
        // The position is sent as its decimal string, so row 2 becomes "2".
        params.put("position", String.valueOf(position));
        EventTracker.trackEventWithParams(adapter.context, "dian_liveroom_huigu_item", params);
        
        Intent intent = new Intent(adapter.context, TupoCoursePlaybackActivity.class);
        // A fixed source code of 11 tells the playback screen which entry point opened it.
        intent.putExtra("source", 11);
        // course_id is the only field of the course that the playback screen receives from here.
        intent.putExtra("course_id", course.courseId);
        adapter.context.startActivity(intent);
    }
}
