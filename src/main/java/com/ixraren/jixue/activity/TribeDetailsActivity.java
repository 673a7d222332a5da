/*
 * Shows a tribe's details and posts in a pull-to-refresh list. The first page is requested with
 * module TASK_LOAD_FIRST and replaces tribeDetail. Pulling up requests more with TASK_LOAD_MORE
 * from tribeDetail's offsetId and appends the posts. Results are parsed in parseResult and applied
 * in onComplete, which also broadcasts delete, join and exit changes. A receiver registered in
 * initList and removed in onDestroy reloads the page when posts, membership or login state change.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.adapter.TribeDetailAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.data.json.TribeHome;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import org.json.JSONObject;

public class TribeDetailsActivity extends SwipeBackActivity {
	/**
	 * Module ids besides the two page loads that onComplete reacts to; REQUEST_NONE is not handled
	 * there.
	 */
	public static final int REQUEST_NONE = 0;
	public static final int REQUEST_DELETE = 100;
	public static final int REQUEST_JOIN = 101;
	public static final int REQUEST_EXIT = 102;
	/**
	 * MSG_REFRESH equals the literal 14 sent by TribeChangeReceiver and handled by
	 * TribeDetailsHandler, so all three must change together.
	 */
	private static final int MSG_REFRESH = 14;
	private static final int TASK_LOAD_FIRST = 20;
	private static final int TASK_LOAD_MORE = 21;
	/**
	 * Null until the first page loads; appending more posts and the join or exit branch both need
	 * it set.
	 */
	TribeHome tribeDetail;
	private String tribeId;
	private PullToRefreshListView refreshListView;
	private TribeDetailAdapter memberAdapter;
	Handler refreshHandler = new TribeDetailsHandler(this);
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new TribeRefreshListener(this);
	private BroadcastReceiver changeReceiver = new TribeChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceBundle) {
		super.onCreate(savedInstanceBundle);
		inflateInto(this, ResourceIds.Layout.activity_tribe_details);
		tribeId = getIntent().getStringExtra("tribe_id");

		initViews();
		initList();
	}

	private void initViews() {
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		TextView textView = (TextView) findViewById(ResourceIds.Id2.name_right);
		textView.setOnClickListener(this);
		textView.setText(ResourceIds.StringIds.zhuanshu_xuetuan);
		TextView textView2 = (TextView) findViewById(ResourceIds.Id2.home_left);
		textView2.setText(ResUtils.getString2(ResourceIds.StringIds.tribe_detail));
		findViewById(ResourceIds.Id2.send_topic).setOnClickListener(this);
		refreshListView = (PullToRefreshListView) findViewById(ResourceIds.Id2.clan_list_view);
	}

	private void initList() {
		memberAdapter = new TribeDetailAdapter(this);
		refreshListView.setAdapter(memberAdapter);
		((ListView) refreshListView.getRefreshableView()).setTranscriptMode(0);
		// BOTH enables pull-down reload and pull-up paging, which TribeRefreshListener handles.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(refreshListener);
		registerChangeReceiver();
		// The first load passes skipCache false; retry, broadcast and pull-down reloads pass true.
		requestPage(2, false);
	}

	void requestMoreTopics(int i) {
		// offset_id marks where the previous page ended, and both values are sent as strings.
		new RequestTask(TASK_LOAD_MORE, ApiEndpoints.buluoUrl, 1, this, 1)
				.executeTask("id", new StringBuilder(String.valueOf(tribeId)).toString(), "offset_id",
						new StringBuilder(String.valueOf(i)).toString());
	}

	private void appendDetail(Object obj) {
		if (obj instanceof TribeHome) {
			TribeHome tribe = (TribeHome) obj;
			// An empty or missing posts list leaves the data unchanged and only ends the refresh
			// spinner.
			if (tribe.posts != null && tribe.posts.size() != 0) {
				// The offset advances to the new page's value, so if the first page had offsetId
				// 40 and this page returns 60, the next pull-up sends 60.
				tribeDetail.offsetId = tribe.offsetId;
				tribeDetail.posts.addAll(tribe.posts);
				refreshAdapter();
			} else if (refreshListView != null) {
				refreshListView.onRefreshComplete();
				return;
			} else {
				return;
			}
		}
		// Also reached when obj is not a TribeHome, so the spinner stops even after a failed
		// parse.
		if (refreshListView != null) {
			refreshListView.onRefreshComplete();
		}
	}

	@Override
	public Object parseResult(Response response) {
		// Returns null for other modules or when parsing throws; the handlers later ignore any
		// value that is not a TribeHome.
		Object obj = null;
		switch (response.module) {
			case TASK_LOAD_FIRST:
				try {
					obj = parseFirstPage(response.result.resultString);
					// needsRefresh becomes true once any first page parses; onError,
					// onNetworkChanged and pull-down read it to tell whether content exists.
					needsRefresh = true;
					break;
				} catch (Exception e2) {
					e2.printStackTrace();
					break;
				}
			case TASK_LOAD_MORE:
				try {
					obj = parseMorePage(response.result.resultString);
					break;
				} catch (Exception e3) {
					e3.printStackTrace();
					break;
				}
		}
		return obj;
	}

	void requestPage(int i, boolean z) {
		new RequestTask(TASK_LOAD_FIRST, ApiEndpoints.buluoUrl, 1, this, i, true).setSkipCache(z)
				.executeTask("id", new StringBuilder(String.valueOf(tribeId)).toString());
	}

	private Object parseFirstPage(String str) throws Exception {
		// Both parsers expect the payload under detail, so a missing key throws and parseResult
		// returns null.
		return TribeHome.parse(new JSONObject(str).getJSONObject("detail"));
	}

	private Object parseMorePage(String str) throws Exception {
		return TribeHome.parseOffsetPage(new JSONObject(str).getJSONObject("detail"));
	}

	private void setDetail(Object obj) {
		if (obj instanceof TribeHome) {
			tribeDetail = (TribeHome) obj;
			refreshAdapter();
		}
		if (refreshListView != null) {
			refreshListView.onRefreshComplete();
		}
	}

	private void refreshAdapter() {
		memberAdapter.bindTribe(tribeDetail);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.send_topic) {
			// Logged-out users are sent to login instead of the post editor.
			if (MainApplication.userInfo.isLoggedIn()) {
				Intent intent = new Intent(this, PostTieziActivity.class);
				intent.putExtra("id", tribeId);
				startActivity(intent);
			} else
				startActivity(IntentHelper.createLoginIntent(this, true, "部落"));
		} else if (id == ResourceIds.Id2.retry) {
			requestPage(2, true);
		} else if (id == ResourceIds.Id2.name_right) {
		}
	}

	@Override
	public void onError(int module, int code, String msg, Response response) {
		super.onError(module, code, msg, response);
		switch (module) {
			case TASK_LOAD_FIRST:
				// The retry view appears only when no first page has loaded, so a failed refresh
				// keeps the content already shown.
				if (!needsRefresh) {
					showRetry();
				}
				break;
		}
		// The spinner is stopped for every failed module so a pull gesture never stays stuck.
		if (refreshListView != null) {
			refreshListView.onRefreshComplete();
		}
	}

	private void registerChangeReceiver() {
		android.content.IntentFilter intentFilter = new android.content.IntentFilter();
		// The actions include delete_tiezi, join_tribe and exit_tribe, which this screen itself
		// broadcasts in onComplete.
		intentFilter.addAction("send_tiezi");
		intentFilter.addAction("delete_tiezi");
		intentFilter.addAction("join_tribe");
		intentFilter.addAction("exit_tribe");
		// The DEFAULT category matches the category added to the broadcasts sent from onComplete.
		intentFilter.addCategory("android.intent.category.DEFAULT");
		intentFilter.addAction("login.state.changed");
		MainApplication.helper.registerReceiver(changeReceiver, intentFilter);
	}

	@Override
	public void onNetworkChanged(boolean z) {
		super.onNetworkChanged(z);
		// Regaining network reloads only if nothing has loaded yet.
		if (z && !needsRefresh) {
			requestPage(2, true);
		}
	}

	protected void onDestroy() {
		// Unregistered through the same helper it was registered with, before the base teardown.
		MainApplication.helper.unregisterReceiver(changeReceiver);
		super.onDestroy();
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.result.resultCode == 0) {
			switch (response.module) {
				case TASK_LOAD_FIRST:
					setDetail(response.result.payload);
					break;
				case TASK_LOAD_MORE:
					appendDetail(response.result.payload);
					break;
				case REQUEST_DELETE:
					Intent intent = new Intent();
					intent.setAction("delete_tiezi");
					intent.addCategory("android.intent.category.DEFAULT");
					MainApplication.helper.sendBroadcast(intent);
					break;
				case REQUEST_JOIN:
				case REQUEST_EXIT:
					// Join and exit both flip follow, and the broadcast action follows the new
					// value; for example, follow false becomes true and sends join_tribe.
					tribeDetail.follow = !tribeDetail.follow;
					Intent intent2 = new Intent();
					intent2.setAction(tribeDetail.follow ? "join_tribe" : "exit_tribe");
					intent2.addCategory("android.intent.category.DEFAULT");
					MainApplication.helper.sendBroadcast(intent2);
					break;
			}
		}
	}

	@Override
	public void onSuccess(Response response) {
		super.onSuccess(response);
		// Routes a success through the same completion handling as onComplete.
		onComplete(response);
	}
}
