/*
 * Pairs a built course cell view with its slot index, stored in column, and its highlighted state.
 */
package com.ixraren.jixue.widget.scheduleview;

import android.view.View;

public class ScheduleCell {
	public View view;
	public int column;
	public boolean selected;

	public ScheduleCell(int column, View view, boolean selected) {
		this.column = column;
		this.view = view;
		this.selected = selected;
	}
}
