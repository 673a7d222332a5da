/*
 * Renders a weekly timetable of seven day columns over thirty half-hour rows from 8:00, with a
 * date header row and a time label column scroll-linked to the grid. One day is selected at a
 * time, and its column, header and cells are drawn wider and tinted. The selection stores the week
 * offset it was made in, so it shows only while that week is displayed. setCourses builds cells on
 * a background task the first time and refills columns directly afterwards; both paths end in
 * resizeGrid. Taps come back through selectDay, refreshWeek and onCourseClick.
 */
package com.ixraren.jixue.widget.scheduleview;

import com.ixraren.xuetuan.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.ScheduleGalleryActivity;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleView extends FrameLayout {
	private static final String WEEKDAY_KEY = "WEEKDAY";
	private static final String MONTHDAY_KEY = "MONTHDAY";
	private static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
	public static final int DAYS_PER_WEEK = 7;
	/**
	 * Row count of the grid; getTimes labels the rows 8:00 through 22:30.
	 */
	public static final int HALF_HOURS_PER_DAY = 30;
	/**
	 * Week offsets count whole weeks from the current one.
	 */
	public static final int CURRENT_WEEK = 0;
	public static final int PREVIOUS_WEEK = -1;
	public static final int NEXT_WEEK = 1;
	private RelativeLayout gridContainer;
	private LinearLayout dateListContainer;
	/**
	 * Thickness of each grid line, also the gap above every row of cells.
	 */
	private int gridSpacing;
	private int gridHeight;
	/**
	 * One column per day, index 0 for Monday; each column's tag holds that day's slot array after
	 * courses are set.
	 */
	List<RelativeLayout> columns = new ArrayList<RelativeLayout>();
	private Resources resources;
	private int selectedColor;
	private int unselectedColor;
	private CustomHorizontalScrollView horizontalScroll;
	private CustomScrollView verticalScroll;
	private int selectedDayBackground = ResourceIds.Drawable2.home_indicator_line;
	private int weekOffset = CURRENT_WEEK;
	/**
	 * Vertical dividers from layoutColumnLines, created on the first layout and repositioned
	 * afterwards.
	 */
	private List<View> dateViews = new ArrayList<View>();
	private List<View> gridLines = new ArrayList<View>();

	/**
	 * Keeps the selected day together with the week offset it was chosen in.
	 */
	private class SelectionState {
		SelectionState() {
			// Monday-based index of today; Calendar's Sunday maps to 6
			selectedDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
			selectedDay = selectedDay < 0 ? 6 : selectedDay;
		}

		int weekOffset = CURRENT_WEEK;
		int selectedDay;
	}

	private View timeLine;
	private OnScheduleFillListener fillListener;
	private SelectionState selection = new SelectionState();

	public ScheduleView(Context context) {
		super(context);
		init();
	}

	public ScheduleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScheduleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint("NewApi")
	public ScheduleView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init();
	}

	private void init() {
		initDimensions();
		initViews();
	}

	private void initDimensions() {

		resources = getContext().getResources();
		selectedColor = Color.parseColor("#33a0a0a0");
		unselectedColor = resources.getColor(android.R.color.transparent);

		gridSpacing = (int) resources.getDimension(R.dimen.schedule_grid_spacing);
		// One row per half hour: with cell height h and spacing s the grid is 30 × (h + s) tall.
		gridHeight = (int) ((resources.getDimension(R.dimen.schedule_cell_height) + gridSpacing) * HALF_HOURS_PER_DAY);
	}

	public void setViewDay(int day) {
		// Day index times one column width, so day 3 scrolls to three column widths.
		int width = (int) resources.getDimension(R.dimen.schedule_col_width) * day;
		horizontalScroll.scrollTo(width, 0);
	}

	private void initViews() {
		inflate(getContext(), ResourceIds.Layout.schedule_layout, this);

		gridContainer = (RelativeLayout) findViewById(ResourceIds.Id2.grid_container);
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gridHeight);
		gridContainer.setLayoutParams(lp);

		CustomHorizontalScrollView horizontalDateScroll = (CustomHorizontalScrollView) findViewById(ResourceIds.Id2.date_scroll_view);
		dateListContainer = (LinearLayout) findViewById(ResourceIds.Id2.date_list_container);
		fillDateHeaders(dateListContainer);

		LinearLayout timeContainer = (LinearLayout) findViewById(ResourceIds.Id2.time_container);
		fillTimeLabels(timeContainer);

		horizontalScroll = (CustomHorizontalScrollView) findViewById(ResourceIds.Id2.horizontal_scroll);
		// Each scroll view in a pair gets the other: header and grid horizontally, time labels and
		// grid vertically.
		horizontalScroll.setSyncScrollView(horizontalDateScroll);
		horizontalDateScroll.setSyncScrollView(horizontalScroll);

		CustomScrollView verticalTimeScroll = (CustomScrollView) findViewById(ResourceIds.Id2.time_scroll_view);
		verticalScroll = (CustomScrollView) findViewById(ResourceIds.Id2.vertical_scroll);

		verticalScroll.setSyncScrollView(verticalTimeScroll);
		verticalTimeScroll.setSyncScrollView(verticalScroll);

		// Lines are added before the column strip and time line, which therefore follow them in
		// child order.
		layoutGrid();
		addDayColumns();
		updateTimeLine(true);
	}

	private void addDayColumns() {
		LinearLayout comp = new LinearLayout(getContext());
		comp.setOrientation(LinearLayout.HORIZONTAL);
		for (int day = 0; day < DAYS_PER_WEEK; day++) {
			RelativeLayout column = new RelativeLayout(getContext());
			LinearLayout.LayoutParams columnParams = columnParams(isSelectedDay(day));
			column.setLayoutParams(columnParams);
			comp.addView(column);
			columns.add(column);
		}

		gridContainer.addView(comp);
		setClickListener(columns);
	}

	private void layoutGrid() {
		// Column lines go first because they report whether the selected day is in the displayed
		// week, which sets the row lines' width.
		boolean dividersDrawn = layoutColumnLines();
		layoutRowLines(dividersDrawn);
	}

	private void setClickListener(List<RelativeLayout> columns) {
		for (int i = 0; i < columns.size(); i++) {

			columns.get(i).setOnClickListener(new GridColumnClickListener(this, i));
		}
	}

	private void layoutRowLines(boolean dividersDrawn) {

		int layoutWidth = 0;

		float minColWidth = resources.getDimension(R.dimen.schedule_cell_height);

		// Lines span one wide column plus six normal ones when the selected day is shown,
		// otherwise seven normal columns.
		if (dividersDrawn) {
			float selectedWidth = resources.getDimension(R.dimen.date_list_item_selected_width);
			float width = resources.getDimension(R.dimen.date_list_item_width);
			layoutWidth = (int) (selectedWidth + width * (DAYS_PER_WEEK - 1));
		} else {
			layoutWidth = (int) resources.getDimension(R.dimen.date_list_item_width) * DAYS_PER_WEEK;
		}

		for (int i = 0; i < HALF_HOURS_PER_DAY; i++) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, gridSpacing);
			// Line i sits at i × (spacing + cell height); cellParams puts each row's cell just
			// below its line.
			params.topMargin = (int) (i * (gridSpacing + minColWidth));
			View view = null;
			// The first layout creates and adds all 30 lines; later calls only reposition them.
			if (gridLines.size() >= 30) {
				view = gridLines.get(i);
			} else {
				view = new View(getContext());
				view.setBackgroundResource(ResourceIds.Color2.schedule_grid_line_color);
				gridContainer.addView(view);
				gridLines.add(view);
			}
			view.setLayoutParams(params);
		}
	}

	private boolean layoutColumnLines() {
		boolean lineDrawn = false;
		float itemWidth = resources.getDimension(R.dimen.date_list_item_width);
		float selectedItemWidth = resources.getDimension(R.dimen.date_list_item_selected_width);

		// Divider i marks column i's left edge; lineDrawn turns true only after the selected
		// column's divider is placed, so with day 2 selected, normal width w and selected width W,
		// divider 2 is at 2w and divider 3 at 2w + W.
		for (int i = 0; i < DAYS_PER_WEEK; i++) {
			View divider = new View(getContext());
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(gridSpacing, gridHeight);
			if (lineDrawn) {
				p.leftMargin = (int) ((i - 1) * itemWidth + selectedItemWidth);
			} else {
				p.leftMargin = (int) (i * itemWidth);
			}
			divider.setLayoutParams(p);
			divider.setBackgroundResource(ResourceIds.Color2.schedule_grid_line_color);
			// Once seven dividers exist, the stored ones are repositioned and the new divider is
			// not added.
			if (dateViews.size() == DAYS_PER_WEEK) {
				dateViews.get(i).setLayoutParams(p);
			} else {
				gridContainer.addView(divider);
				dateViews.add(divider);
			}

			lineDrawn = lineDrawn || isSelectedDay(i);
		}
		return lineDrawn;
	}

	private void updateTimeLine(boolean isSelectedDay) {
		Context context = getContext();
		int timeLineTopMargin = getTimeLineOffset(context);
		// Outside the shown hours the offset is -1, so an existing time line is left where it was.
		if (timeLineTopMargin <= 0) {
			return;
		}
		int timeLineWidth = 0;
		if (isSelectedDay) {
			float selectedWidth = resources.getDimension(R.dimen.date_list_item_selected_width);
			float width = resources.getDimension(R.dimen.date_list_item_width);
			timeLineWidth = (int) (selectedWidth + width * (DAYS_PER_WEEK - 1));
		} else {
			timeLineWidth = (int) resources.getDimension(R.dimen.date_list_item_width) * DAYS_PER_WEEK;
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(timeLineWidth, (int) resources.getDimension(R.dimen.time_line_height));
		lp.topMargin = timeLineTopMargin;
		if (timeLine == null) {
			timeLine = new View(context);
			timeLine.setBackgroundResource(ResourceIds.Drawable2.schedule_time_line);
			gridContainer.addView(timeLine);
		}
		timeLine.setLayoutParams(lp);
	}

	// Vertical pixel offset of the current time in the grid, or -1 outside the shown hours
	private int getTimeLineOffset(Context context) {
		Time time = new Time();
		time.set(System.currentTimeMillis());
		int timeLineTopMargin = -1;
		// These tests accept hours 8 through 22 only, since any minute of hour 23 meets the
		// exclusion.
		if (time.hour >= 8 && time.hour <= 23 && !(time.hour == 23 && time.minute >= 0)) {

			float cellHeight = resources.getDimension(R.dimen.time_list_item_height);
			// Each label covers 30 minutes, so this is the height per minute; 9:15 gives 75
			// minutes, or 2.5 label heights, plus one line height.
			float mLineHeight = cellHeight / 30.0f;
			timeLineTopMargin = (time.hour - 8) * 60;
			timeLineTopMargin += time.minute;
			int offset = (int) (timeLineTopMargin * mLineHeight);
			offset += (int) resources.getDimension(R.dimen.time_line_height);
			timeLineTopMargin = offset;
		}
		return timeLineTopMargin;
	}

	private void fillTimeLabels(ViewGroup container) {
		List<String> times = getTimes();

		for (int i = 0; i < times.size(); i++) {
			View view = ResUtils.getInflater().inflate(ResourceIds.Layout.item_schedule_time, null);
			TextView timeLabel = (TextView) view.findViewById(ResourceIds.Id2.tv_time);
			timeLabel.setText(times.get(i));
			container.addView(view);
		}
	}

	/**
	 * Headers are rebuilt from scratch, so this runs whenever the week or the selected day
	 * changes.
	 */
	private void fillDateHeaders(ViewGroup container) {
		List<Map<String, String>> weekDays = getWeekDays();
		container.removeAllViews();

		LinearLayout.LayoutParams normalParams = dateHeaderParams(false);

		for (int i = 0; i < weekDays.size(); i++) {
			View view = ResUtils.getInflater().inflate(ResourceIds.Layout.item_schedule_date, null);
			TextView weekDayLabel = (TextView) view.findViewById(ResourceIds.Id2.tv_weekday);
			TextView monthDayLabel = (TextView) view.findViewById(ResourceIds.Id2.tv_monthday);

			Map<String, String> map = weekDays.get(i);
			weekDayLabel.setText(map.get(WEEKDAY_KEY));
			monthDayLabel.setText(map.get(MONTHDAY_KEY));
			Time time = new Time();
			time.setToNow();
			boolean isSelectedDay = isSelectedDay(i);
			// The selected header gets the highlight background and the same wider width as its
			// grid column.
			if (isSelectedDay) {
				view.setBackgroundDrawable(resources.getDrawable(selectedDayBackground));
				view.setLayoutParams(dateHeaderParams(true));
			} else {
				view.setLayoutParams(normalParams);
			}
			view.setOnClickListener(new DateHeaderClickListener(this, i));
			container.addView(view);
		}
	}

	/**
	 * Takes a day from 0 to 6, records it under the displayed week, swaps width, tint and cell
	 * style between the old and new columns, rebuilds the headers and logs the day 1-based.
	 */
	void selectDay(int day) {

		int lastSelected = selection.selectedDay;
		selection.weekOffset = weekOffset;
		selection.selectedDay = day;

		// Reselecting the same day gives no column to deselect, so it is not narrowed again.
		switchSelectedColumn(columns.get(day), lastSelected == day ? null : columns.get(lastSelected), day, lastSelected);

		fillDateHeaders(dateListContainer);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("weekday", String.valueOf(day + 1));
		EventTracker.trackEventWithParams(getContext(), "dian_kebiao_self_day", params);
	}

	private LinearLayout.LayoutParams columnParams(boolean selected) {
		int widthDimen = selected ? R.dimen.date_list_item_selected_width : R.dimen.date_list_item_width;
		int width = (int) resources.getDimension(widthDimen);
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(width, gridHeight);
		return columnParams;
	}

	private LinearLayout.LayoutParams dateHeaderParams(boolean selected) {
		int widthDimen = selected ? R.dimen.date_list_item_selected_width : R.dimen.date_list_item_width;
		int width = (int) resources.getDimension(widthDimen);
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
		return columnParams;
	}

	/**
	 * A long cell is two cell heights plus one spacing tall, covering the line between. Slot i's
	 * top is i × h + (i + 1) × s, so slot 0 is at s and slot 3 at 3h + 4s, right below its row
	 * line.
	 */
	private RelativeLayout.LayoutParams cellParams(boolean selected, int index, boolean isLongCell) {
		int widthDimen = selected ? R.dimen.date_list_item_selected_width : R.dimen.date_list_item_width;
		int width = (int) resources.getDimension(widthDimen);
		float minColWidth = resources.getDimension(R.dimen.schedule_cell_height);
		float longColWidth = minColWidth * 2 + gridSpacing;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (isLongCell ? longColWidth : minColWidth));
		params.topMargin = (int) (index * minColWidth + gridSpacing * (index + 1));
		return params;
	}

	private List<Map<String, String>> getWeekDays() {
		String[] weekDayArray = resources.getStringArray(ResourceIds.Id.week_days);
		Time time = new Time();
		time.setToNow();

		// Move to the Monday of the displayed week
		if (time.weekDay == 0) {
			// Time.weekDay is 0 for Sunday, so Sunday steps back six days and other days weekDay −
			// 1 days; weekOffset whole weeks are then added.
			time.set(System.currentTimeMillis() - 6 * MILLIS_PER_DAY + weekOffset * DAYS_PER_WEEK * MILLIS_PER_DAY);
		} else {
			time.set(System.currentTimeMillis() - (time.weekDay - 1) * MILLIS_PER_DAY + weekOffset * DAYS_PER_WEEK * MILLIS_PER_DAY);
		}
		List<Map<String, String>> weekDays = new ArrayList<Map<String, String>>();
		// Entries 1 through 7 of week_days are read, so the array needs at least eight entries.
		for (int i = 1; i <= DAYS_PER_WEEK; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put(WEEKDAY_KEY, weekDayArray[i]);
			// Time.month counts from 0, so it is shown plus one.
			map.put(MONTHDAY_KEY, (time.month + 1) + "-" + time.monthDay);
			weekDays.add(map);
			time.set(time.normalize(false) + MILLIS_PER_DAY);
		}
		return weekDays;
	}

	private List<String> getTimes() {
		List<String> times = new ArrayList<String>();
		int hour = 8;
		for (int i = 0; i < HALF_HOURS_PER_DAY; i++) {
			// Even rows are on the hour and odd rows on the half hour; the hour advances after
			// each half-hour label.
			if (i % 2 == 0) {
				times.add(hour + ":00");
			} else {
				times.add(hour + ":30");
				hour++;
			}
		}
		return times;
	}

	/**
	 * Expects seven day entries, Monday first, each an array of per-slot course lists with null
	 * for empty slots; null or any other length is ignored.
	 */
	public void setCourses(List[][] courses) {
		if (courses == null) {
			return;
		}
		if (courses != null && courses.length != 7) {
			return;
		}

		int selectDay = getSelectedWeekDay();

		// The selected day's column is widened first when its week is displayed; no column is
		// narrowed here.
		if (selectDay >= 0) {
			switchSelectedColumn(columns.get(selectDay), null, selectDay, -1);
		}
		RelativeLayout lastCol = columns.get(columns.size() - 1);
		// buildCells tags every column, so a tag on the last one means cells were built before and
		// columns are refilled on the UI thread. If the last day's entry was null, its tag stays
		// null and the background path runs again.
		boolean secondPass = lastCol.getTag() != null;

		if (secondPass) {
			for (int i = 0; i < courses.length; i++) {
				fillColumn(columns.get(i), courses[i], isSelectedDay(i), i);
			}
			resizeGrid();
		} else {
			startFillTask(courses);
		}
	}

	@SuppressWarnings("rawtypes")
	private void startFillTask(List[][] courses) {
		// From API 11 the task runs on the shared thread pool rather than the default serial
		// executor.
		ScheduleFillTask task = new ScheduleFillTask(this);
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, courses);
		} else {
			task.execute(courses);
		}
	}

	void addCellView(ScheduleCell cell, RelativeLayout gridColumn) {
		View v = cell.view;
		gridColumn.addView(v);
	}

	final void resizeGrid() {
		int height = (int) ((1 + resources.getDimension(R.dimen.schedule_cell_height)) * HALF_HOURS_PER_DAY);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		// Scrolls to the selected day, then notifies the fill listener, the last step of both fill
		// paths.
		setViewDay(selection.selectedDay);
		gridContainer.setLayoutParams(lp);

		if (fillListener != null) {
			fillListener.onScheduleFilled();
		}
	}

	/**
	 * Runs on the fill task's background thread; the column tags it sets let switchSelectedColumn
	 * rebuild columns later.
	 */
	List<List<ScheduleCell>> buildCells(@SuppressWarnings("rawtypes") List[][] courses) {

		List<List<ScheduleCell>> cellsList = new ArrayList<List<ScheduleCell>>();

		for (int i = 0; i < courses.length; i++) {
			RelativeLayout column = columns.get(i);
			column.setTag(courses[i]);
			boolean selected = isSelectedDay(i);
			List<ScheduleCell> cells = createCells(courses[i], selected, i);
			cellsList.add(cells);
		}

		return cellsList;
	}

	boolean isSelectedDay(int day) {
		// Both must match, so after moving to another week no day there counts as selected.
		return selection.weekOffset == weekOffset && selection.selectedDay == day;
	}

	private int getSelectedWeekDay() {
		if (selection.weekOffset == weekOffset) {
			return selection.selectedDay;
		}
		return -1;
	}

	@SuppressWarnings("rawtypes")
	private List<ScheduleCell> createCells(List[] scheduleData, boolean isSelectedDay, int dayIn) {
		List<ScheduleCell> cells = new ArrayList<ScheduleCell>();
		for (int i = 0; i < scheduleData.length; i++) {
			List cs = scheduleData[i];
			if (cs != null) {
				ScheduleCell cell = createCell(null, scheduleData[i], isSelectedDay, i, dayIn);
				cells.add(cell);
			}
		}
		return cells;
	}

	@SuppressWarnings("rawtypes")
	private void fillColumn(RelativeLayout column, List[] scheduleData, boolean isSelectedDay, int dayIn) {
		// The tag is replaced even with null, and the column then stays empty.
		column.removeAllViews();
		column.setTag(scheduleData);

		if (scheduleData == null) {
			return;
		}
		for (int i = 0; i < scheduleData.length; i++) {
			List cs = scheduleData[i];
			if (cs != null) {
				ScheduleCell cell = createCell(column.getChildAt(i), scheduleData[i], isSelectedDay, i, dayIn);
				addCellView(cell, column);
			}
		}
	}

	@SuppressWarnings("rawtypes")
	private ScheduleCell createCell(View view, List courses, boolean highlighted, int index, int day) {
		if (view == null) {
			boolean isLongCell = ((Course) courses.get(0)).isLong();
			int layout = isLongCell ? ResourceIds.Layout.item_grid_long_schedule : ResourceIds.Layout.item_grid_schedule;
			view = inflate(getContext(), layout, null);
		}
		TextView courseContent = (TextView) view.findViewById(ResourceIds.Id2.course_content);
		TextView coursesCount = (TextView) view.findViewById(ResourceIds.Id2.courses_count);
		View coursesMultWhite = view.findViewById(ResourceIds.Id2.ic_mult_class_white);
		View coursesMultGray = view.findViewById(ResourceIds.Id2.ic_mult_class_gray);

		if (courses == null || courses.size() == 1) {
			coursesMultWhite.setVisibility(View.GONE);
			coursesMultGray.setVisibility(View.GONE);
			coursesCount.setVisibility(View.GONE);
		} else if (courses.size() > 1) {
			// Several courses in one slot show a count and a stacked-class icon, gray on the
			// highlighted column and white elsewhere.
			if (highlighted) {
				coursesMultWhite.setVisibility(View.GONE);
				coursesMultGray.setVisibility(View.VISIBLE);
			} else {
				coursesMultWhite.setVisibility(View.VISIBLE);
				coursesMultGray.setVisibility(View.GONE);
			}

			coursesCount.setVisibility(View.VISIBLE);
			coursesCount.setText(new StringBuilder(String.valueOf(courses.size())).toString());
		}

		if (courses != null) {
			Course course = (Course) courses.get(0);
			courseContent.setText(toHalfWidth(course.title));
			courseContent.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(course.color) ? "#bdd7df" : course.color));
		}

		view.setOnClickListener(new CourseClickListener(this, courses, day));
		view.setLayoutParams(cellParams(highlighted, index, ((Course) courses.get(0)).isLong()));

		return new ScheduleCell(index, view, highlighted);
	}

	// Converts full-width characters (including the ideographic space) to half-width
	private String toHalfWidth(String strIn) {
		// strIn must not be null.
		char[] c = strIn.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// The ideographic space U+3000 becomes an ASCII space; U+FF01 to U+FF5E shift down by
			// 0xFEE0 to ASCII 0x21 to 0x7E, so U+FF21 becomes A.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void switchSelectedColumn(RelativeLayout column, RelativeLayout deselectedColumn, int day, int deselectedDay) {
		LinearLayout.LayoutParams params = columnParams(true);
		column.setLayoutParams(params);
		highlight(column, true);
		List[] courses = (List[]) column.getTag();
		if (courses != null) {
			fillColumn(column, courses, true, day);
		}

		if (deselectedColumn != null) {
			params = columnParams(false);
			deselectedColumn.setLayoutParams(params);
			highlight(deselectedColumn, false);

			List[] previous = (List[]) deselectedColumn.getTag();
			// A null tag just leaves the column empty.
			fillColumn(deselectedColumn, previous, false, deselectedDay);
		}
	}

	private void highlight(View column, boolean selected) {
		int color = selected ? selectedColor : unselectedColor;
		column.setBackgroundColor(color);
	}

	@Override
	public void computeScroll() {
		if (autoScroll) {
			Log.i("time", "computeScroll");
			int timeLineTopMargin = getTimeLineOffset(getContext());
			int offset = (int) (timeLineTopMargin - resources.getDimension(R.dimen.time_list_item_height));
			if (offset > 0) {
				verticalScroll.scrollTo(0, offset);
			}
		}
		super.computeScroll();
	}

	public void showPreviousWeek() {
		// Offsets are absolute, so a second call still shows the previous week.
		weekOffset = PREVIOUS_WEEK;
		autoScroll = true;
		refreshWeek(isSelectedDay(selection.selectedDay));
	}

	public void showNextWeek() {
		weekOffset = NEXT_WEEK;
		autoScroll = true;
		refreshWeek(isSelectedDay(selection.selectedDay));
	}

	public void showCurrentWeek() {
		weekOffset = CURRENT_WEEK;
		autoScroll = true;
		refreshWeek(isSelectedDay(selection.selectedDay));
	}

	/**
	 * Re-lays the lines for the new widths, sizes and tints only the selected day's column by the
	 * flag, rebuilds the dated headers and resizes the time line.
	 */
	final void refreshWeek(boolean isSelectedDay) {
		layoutGrid();
		View selectedColumn = columns.get(selection.selectedDay);
		highlight(selectedColumn, isSelectedDay);
		fillDateHeaders(dateListContainer);
		if (isSelectedDay) {
			selectedColumn.setLayoutParams(columnParams(true));
			updateTimeLine(true);
		} else {
			columns.get(selection.selectedDay).setLayoutParams(columnParams(false));
			updateTimeLine(false);
		}
	}

	boolean autoScroll = true;

	public void setWeekOffset(int offset) {
		weekOffset = offset;
		autoScroll = true;
		refreshWeek(isSelectedDay(selection.selectedDay));
	}

	public int getWeekIndex() {
		return weekOffset;
	}

	@SuppressWarnings("rawtypes")
	void onCourseClick(Context context, List courses, int day) {
		if (courses == null || courses.size() == 0) {
			autoScroll = false;
			selectDay(day);
			refreshWeek(isSelectedDay(day));
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			Course course = (Course) courses.get(0);
			// The start timestamp is parsed as a long, divided by 1000, used as the Date's
			// milliseconds and formatted as month and day.
			params.put("data", new SimpleDateFormat("MM月dd日").format(new Date((Long.valueOf(course.startTimestampPlan) / 1000))));
			params.put("count", String.valueOf(courses.size()));
			EventTracker.trackEventWithParams(getContext(), "dian_kebiao_self_click_course", params);
			if (courses.size() > 1) {
				Intent intent = new Intent(getContext(), ScheduleGalleryActivity.class);
				intent.putExtra("courses", (Serializable) courses);
				getContext().startActivity(intent);

			} else {
				Course course1 = (Course) courses.get(0);
				if (course1.status == 0) {
					openCourseKindZero(context, course1);
				} else if (course1.status == 2) {
					openCourseKindTwo(context, course1);
				} else {
					openCourseDefault(context, course1);
				}
			}
		}
	}

	private void openCourseDefault(Context context, Course course) {
		Intent intent = IntentHelper.createChatIntentForCourse(context, course);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	private void openCourseKindTwo(Context context, Course course) {
		Intent intent = IntentHelper.createCourseDetailIntent(context, course);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	private void openCourseKindZero(Context context, Course course) {
		Intent intent = IntentHelper.createCourseTimetableIntent(context, course);
		if (intent != null) {
			getContext().startActivity(intent);
		}
	}

	public void setOnScheduleFillListener(OnScheduleFillListener fillListener) {
		this.fillListener = fillListener;
	}

	public static interface OnScheduleFillListener {
		public void onScheduleFilled();
	}
}
