/*
 * Handles a tap on a date header: unless its day is already selected, it stops auto-scroll,
 * selects that day and re-lays out the week.
 */
package com.ixraren.jixue.widget.scheduleview;

import android.view.View;

class DateHeaderClickListener implements View.OnClickListener {
	private final int day;
	final ScheduleView scheduleView;

	DateHeaderClickListener(ScheduleView scheduleView, int day) {
		this.scheduleView = scheduleView;
		this.day = day;
	}

	@Override
	public void onClick(View v) {
		if (!scheduleView.isSelectedDay(day)) {
			scheduleView.autoScroll = false;
			scheduleView.selectDay(day);
			scheduleView.refreshWeek(scheduleView.isSelectedDay(day));
		}
	}
}
