/*
 * Forwards a row tap to TimetableAdapter.launchPlayback with the Course captured when the row was
 * last bound.
 */
package com.ixraren.course.adapter;

import android.view.View;

import com.ixraren.course.bean.TimeTableDetail;

class TimetableClickListener implements View.OnClickListener
{
    private final TimeTableDetail.Course course;
    final TimetableAdapter adapter;

    TimetableClickListener(TimetableAdapter adapter, TimeTableDetail.Course channel)
    {
        this.adapter = adapter;
        course = channel;
    }

    @Override
    public void onClick(View paramView)
    {        
        this.adapter.launchPlayback(course);
    }
}
