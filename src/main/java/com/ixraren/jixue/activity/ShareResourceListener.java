/*
 * Popup action that closes the chat popup and forwards a course with share code 4, passing title,
 * description, photo and the course id as text.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.model.ChatMessage;

class ShareResourceListener implements View.OnClickListener {
    final ChatBaseActivity2 activity;
    private final ChatMessage.CourseContent resourceInfo;

    ShareResourceListener(ChatBaseActivity2 a, ChatMessage.CourseContent c) {
        activity = a;
        // Resource info.
        resourceInfo = c;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
        // The course id is converted to a string like the other values.
        activity.launchForward(4, resourceInfo.title,resourceInfo.description, resourceInfo.photo, String.valueOf(resourceInfo.courseId));
    }
}
