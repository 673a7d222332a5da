/*
 * Popup action that closes the chat popup and posts a favorite request for a course with its id
 * and type "course", passing the activity to RequestTask.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.model.ChatMessage;

class CollectCourseListener implements View.OnClickListener {
    final ChatBaseActivity2 activity;
    private final ChatMessage.CourseContent courseInfo;

    CollectCourseListener(ChatBaseActivity2 a, ChatMessage.CourseContent c) {
        activity = a;
        courseInfo = c;
    }

    @Override
    public void onClick(View view) {
        // The popup is closed before the request starts, so it does not stay on screen over the
        // request.
        activity.dismissPopup();
        // 课程id  /收藏类型
        new RequestTask(7, ApiEndpoints.favoriteAddUrl, 2, activity).executeTask("course_id", String.valueOf(courseInfo.courseId), "shoucang_type", "course");
    }
}
