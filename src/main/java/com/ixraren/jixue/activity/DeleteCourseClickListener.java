/*
 * Confirms a course deletion: it sends the hide request with hide set to "1" for the activity's
 * course under module 3, which EditCourseActivity treats as ACTION_DELETE and closes on success,
 * then dismisses the confirmation dialog.
 */
package com.ixraren.jixue.activity;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;

class DeleteCourseClickListener implements android.view.View.OnClickListener {
    final EditCourseActivity activity;

    DeleteCourseClickListener(EditCourseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        RequestTask task = new RequestTask(3, ApiEndpoints.chcourseSetHideUrl,
                2, activity, 2);
        task.executeTask("course_id",
                String.valueOf(activity.course.courseId),
                "hide", String.valueOf("1"));
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
