/*
 * Shows the user's collected courses in a swipe-back list. onCreate fills a TimetableAdapter once
 * from the CollectionManager singleton's timetable detail and registers a receiver for the
 * "collection.changed" broadcast, and onDestroy unregisters it. The title-bar home button and the
 * hardware back both log the same "collection_back" event, with a different action value each,
 * before closing.
 */
package com.ixraren.course.activity;

import com.ixraren.xuetuan.ResourceIds;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.course.adapter.TimetableAdapter;
import com.ixraren.course.collection.CollectionManager;
import com.ixraren.course.stats.CourseAnalytics;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.swipeback.SwipeBackActivity;

import java.util.HashMap;

public class CollectionListActivity extends SwipeBackActivity {

	TimetableAdapter adapter;
	protected ListView listView;
	/**
	 * Created together with this activity, so the same instance is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	BroadcastReceiver receiver2 = new CollectionChangedReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_collection);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_collection);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		this.listView = (ListView) findViewById(ResourceIds.Id2.list);
		this.adapter = new TimetableAdapter(this);
		// Uses a source tag distinct from the "timetable_course" tag that the timetable screen
		// sets on the same adapter type.
		adapter.setTrackingSource("collection_course");
		this.listView.setAdapter(adapter);
		// Filled once from local state, with no network request.
		adapter.onItemSelected(CollectionManager.getInstance().getTimeTableDetail());

		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("collection.changed");
		MainApplication.helper.registerReceiver(receiver2, filter2);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			HashMap<String, String> extra = new HashMap<String, String>();
			extra.put("action", "左上角back");
			CourseAnalytics.logEvent(this, "collection_back", extra);
			closeActivity();
		}
	}

	@Override
	public void onNetworkChanged(boolean connected) {

	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so the receiver, which holds this activity, is
		// released with it.
		MainApplication.helper.unregisterReceiver(receiver2);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		HashMap<String, String> extra = new HashMap<String, String>();
		extra.put("action", "物理back");
		CourseAnalytics.logEvent(this, "collection_back", extra);
		super.onBackPressed();
	}

}
