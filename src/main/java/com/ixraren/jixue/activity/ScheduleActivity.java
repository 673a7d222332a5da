package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.widget.scheduleview.ScheduleView;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.List;

/**
 * 我的课表: the user's courses of one week on the ScheduleView grid, with last, this and next week
 * to choose from in the title bar. Each week is asked for with its offset from this week ("week"
 * -1, 0 or 1).
 */
public class ScheduleActivity extends SwipeBackActivity implements RadioGroup.OnCheckedChangeListener {
	private static final int REQUEST_WEEK = 0;

	private ScheduleView scheduleView;
	private int weekOffset = ScheduleView.CURRENT_WEEK;
	private boolean loaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_schedule);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		scheduleView = (ScheduleView) findViewById(ResourceIds.Id2.schedule_view);
		RadioGroup weekGroup = (RadioGroup) findViewById(ResourceIds.Id2.week_group);
		weekGroup.check(ResourceIds.Id2.cur_week);
		weekGroup.setOnCheckedChangeListener(this);
		requestWeek(2);
	}

	/** type 2 shows the loading view, 1 asks silently over the week already shown. */
	private void requestWeek(int type) {
		new RequestTask(REQUEST_WEEK, ApiEndpoints.userWeekCourseUrl, 2, this, type)
				.executeTask("week", String.valueOf(weekOffset));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == ResourceIds.Id2.pre_week) {
			EventTracker.trackEvent(this, EventTracker.DIAN_KEBIAO_SELF_LASTWEEK);
			weekOffset = ScheduleView.PREVIOUS_WEEK;
			scheduleView.showPreviousWeek();
		} else if (checkedId == ResourceIds.Id2.next_week) {
			EventTracker.trackEvent(this, EventTracker.DIAN_KEBIAO_SELF_NEXTWEEK);
			weekOffset = ScheduleView.NEXT_WEEK;
			scheduleView.showNextWeek();
		} else if (checkedId == ResourceIds.Id2.cur_week) {
			EventTracker.trackEvent(this, EventTracker.DIAN_KEBIAO_SELF_THISWEEK);
			weekOffset = ScheduleView.CURRENT_WEEK;
			scheduleView.showCurrentWeek();
		}
		requestWeek(2);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			EventTracker.trackEvent(this, EventTracker.DIAN_KEBIAO_SELF_BACK);
			closeActivity();
		} else if (id == ResourceIds.Id2.retry) {
			requestWeek(2);
		}
	}

	@Override
	public Object parseResult(Response response) {
		if (response.module == REQUEST_WEEK) {
			return ApiJsonParser.parseWeekSchedule(response.result.resultString);
		}
		return null;
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.result.resultCode == 0 && response.module == REQUEST_WEEK) {
			Object weeks = response.result.payload;
			// The reply may be for a week no longer chosen; the grid shows it only if it still is.
			if (weeks != null && String.valueOf(weekOffset).equals(response.params.get("week"))) {
				scheduleView.setCourses((List[][]) weeks);
				loaded = true;
			}
		}
	}

	@Override
	public void onError(int module, int type, String error, Response response) {
		super.onError(module, type, error, response);
		if (module == REQUEST_WEEK && !loaded) {
			showRetry();
		}
	}

	@Override
	public void onBackPressed() {
		EventTracker.trackEvent(this, EventTracker.DIAN_KEBIAO_SELF_BACK);
		super.onBackPressed();
	}
}
