/*
 * Builds the course cell views for every day off the UI thread through ScheduleView.buildCells.
 * Back on the UI thread, it clears each day column and adds that day's cells, matching the i-th
 * list to column i, then calls resizeGrid.
 */
package com.ixraren.jixue.widget.scheduleview;

import android.os.AsyncTask;
import android.widget.RelativeLayout;

import java.util.List;

@SuppressWarnings("rawtypes")
class ScheduleFillTask extends AsyncTask<List[][], Void, List<List<ScheduleCell>>> {
	final ScheduleView scheduleView;

	ScheduleFillTask(ScheduleView scheduleView) {
		this.scheduleView = scheduleView;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List<List<ScheduleCell>> doInBackground(List[][]... params) {
		// Only the first array passed to execute is used.
		return buildCells(params[0]);
	}

	protected List<List<ScheduleCell>> buildCells(@SuppressWarnings("rawtypes") List[][] courses) {
		return scheduleView.buildCells(courses);
	}

	@Override
	protected void onPostExecute(List<List<ScheduleCell>> cellsList) {
		applyCells(cellsList);
	}

	protected void applyCells(List<List<ScheduleCell>> cellsList) {

		for (int i = 0; i < cellsList.size(); i++) {
			List<ScheduleCell> cells = cellsList.get(i);
			RelativeLayout column = scheduleView.columns.get(i);
			column.removeAllViews();
			for (int j = 0; j < cells.size(); j++) {
				ScheduleCell cell = cells.get(j);
				scheduleView.addCellView(cell, column);
			}
		}
		scheduleView.resizeGrid();
	}
}
