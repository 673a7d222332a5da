/*
 * Shows the timetable for one channel. onCreate reads the "channel_id" extra and starts a request,
 * parseResult turns the reply's "detail" object into a TimeTableDetail, and onComplete passes it
 * to the TimetableAdapter via showDetail. The title-bar home button and the hardware back both log
 * "timetable_back", with different action values, before closing.
 */
package com.ixraren.course.activity;

import com.ixraren.xuetuan.ResourceIds;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.course.adapter.TimetableAdapter;
import com.ixraren.course.bean.TimeTableDetail;
import com.ixraren.course.constants.CourseUrls;
import com.ixraren.course.stats.CourseAnalytics;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.swipeback.SwipeBackActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TimetableActivity extends SwipeBackActivity {

	/**
	 * Module value that parseResult and onComplete switch on. As a final int with a constant
	 * initializer it is a compile-time constant, so it can serve as a case label.
	 */
	public final int type = 0;
	protected ListView listView;
	private TimetableAdapter adapter;
	private String channelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_timetable);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.course_title_activity_timetable);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		listView = (ListView) findViewById(ResourceIds.Id2.list);
		adapter = new TimetableAdapter(this);
		adapter.setTrackingSource("timetable_course");
		listView.setAdapter(adapter);
		// Null when the extra is absent, and passed to the request as it stands.
		channelId = getIntent().getStringExtra("channel_id");
		loadData(1, false);
	}

	private void loadData(int viewState, boolean purge) {
		// The purge flag goes to setSkipCache and viewState goes to the task; onCreate passes 1
		// and false.
		new RequestTask(0, CourseUrls.courseUrl, 2, this, viewState, true).setSkipCache(purge).executeTask("channel_id", channelId);
	}

	@Override
	public void onSuccess(Response response) {
		super.onSuccess(response);
		onComplete(response);
	}

	@Override
	public Object parseResult(Response response) {
		Object result = null;
		switch (response.module) {
		case type:
			try {
				// Returns null when the JSON is malformed or has no "detail", and onComplete then
				// shows nothing new.
				JSONObject json = new JSONObject(response.result.resultString);
				JSONObject detailJson = json.getJSONObject("detail");
				result = TimeTableDetail.parseTimeTableDetail(detailJson);
			} catch (JSONException e) {
				Log.e("TimeTableActivity", "onPreReceiveData error");
				e.printStackTrace();
			}
			break;
		}
		return result;
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case type:
				// Only a TimeTableDetail payload that arrives with result code 0 reaches the
				// adapter.
				if (response.result.payload instanceof TimeTableDetail) {
					showDetail((TimeTableDetail) response.result.payload);
				}
				break;
			}
		}
	}

	private void showDetail(TimeTableDetail detail) {
		// Each reply goes to the adapter's onItemSelected, the same entry point that
		// CollectionListActivity uses.
		adapter.onItemSelected(detail);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			HashMap<String, String> extra = new HashMap<String, String>();
			extra.put("action", "左上角back");
			CourseAnalytics.logEvent(this, "timetable_back", extra);
			closeActivity();
		}
	}

	@Override
	public void onNetworkChanged(boolean connected) {

	}

	@Override
	public void onBackPressed() {
		HashMap<String, String> extra = new HashMap<String, String>();
		extra.put("action", "物理back");
		CourseAnalytics.logEvent(this, "timetable_back", extra);
		super.onBackPressed();
	}

}
