/*
 * Handles a tap on a grid day column; selectDay copies the displayed week into the selection, so
 * refreshWeek then receives true.
 */
package com.ixraren.jixue.widget.scheduleview;

import android.view.View;

class GridColumnClickListener implements View.OnClickListener {
	private final int column;
	final ScheduleView scheduleView;

	GridColumnClickListener(ScheduleView scheduleView, int column) {
		this.scheduleView = scheduleView;
		this.column = column;
	}

	@Override
	public void onClick(View v) {
		if (!scheduleView.isSelectedDay(column)) {
			scheduleView.autoScroll = false;
			scheduleView.selectDay(column);
			scheduleView.refreshWeek(scheduleView.isSelectedDay(column));
		}
	}

}
