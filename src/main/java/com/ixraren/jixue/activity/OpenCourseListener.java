/*
 * Popup action that closes the chat popup and opens the course playback screen, passing the course
 * id as a string under "course_id".
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.jixue.model.ChatMessage;

class OpenCourseListener implements View.OnClickListener {
    final ChatBaseActivity2 activity;
    private final ChatMessage.CourseContent courseInfo;

    OpenCourseListener(ChatBaseActivity2 a, ChatMessage.CourseContent c) {
        activity = a;
        // 课程信息
        courseInfo = c;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        Intent intent = new Intent(activity, TupoCoursePlaybackActivity.class);
        // courseId is turned into a string, the same form onCountChanged uses for this screen.
        intent.putExtra("course_id", String.valueOf(courseInfo.courseId));
        activity.startActivity(intent);
    }
}
