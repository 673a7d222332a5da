/*
 * Sends a click on a course cell to ScheduleView.onCourseClick, with the view's context and the
 * course list and day index fixed when the listener was built.
 */
package com.ixraren.jixue.widget.scheduleview;

import android.view.View;

import java.util.List;

@SuppressWarnings("rawtypes")
class CourseClickListener implements View.OnClickListener {
	private final List courses;
	private final int day;
	final ScheduleView scheduleView;

	CourseClickListener(ScheduleView scheduleView, List courses, int day) {
		this.scheduleView = scheduleView;
		this.courses = courses;
		this.day = day;
	}

	@Override
	public void onClick(View v) {
		scheduleView.onCourseClick(scheduleView.getContext(), courses, day);
	}
}
