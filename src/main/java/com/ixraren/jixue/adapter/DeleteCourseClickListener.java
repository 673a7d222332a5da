/*
 * Confirm action of the course delete dialog from CourseListAdapter. It closes the dialog and
 * sends a request with request code 3 that marks the course as hidden.
 */
package com.ixraren.jixue.adapter;

import android.view.View;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.xuetuan.base.BaseActivity;

class DeleteCourseClickListener implements android.view.View.OnClickListener
{
    private final int courseId;
    final CourseListAdapter adapter;

    DeleteCourseClickListener(CourseListAdapter adapter, int i)
    {
        this.adapter = adapter;
        courseId = i;
    }

    @Override
    public void onClick(View view)
    {
        if(adapter.deleteDialog != null)
            adapter.deleteDialog.dismiss();
        // Both parameters are sent as strings: the course id in decimal, and "hide" set to "1".
        String s = String.valueOf(courseId);
        String s1 = String.valueOf("1");
        // RequestTask receives the adapter's context cast to BaseActivity, so that context must be
        // one or the cast throws.
        RequestTask requesttask = new RequestTask(3, ApiEndpoints.chcourseSetHideUrl, 2, (BaseActivity)adapter.context);
        requesttask.executeTask("course_id", s, "hide", s1);
    }
}
