/*
 * Shows one forum's topics in a list that refreshes in both directions, with a message button in
 * the title bar. requestData starts a RequestTask with this activity as callback. parseResult
 * turns the JSON "detail" object into a ForumTopicPage. onComplete passes it to applyResult, which
 * replaces the page for top requests and appends it for more requests. The callbacks tell the two
 * kinds apart by comparing response.module with modeTop and modeMore. MainRefreshListener,
 * WenbaMainReceiver and WenbaMainStarter hold this activity and use its package-private fields and
 * requestData. The receiver is registered in setupList and unregistered in onDestroy.
 */
package com.ixraren.wenba.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.intent.IntentCallback;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.adapter.TopicAnswerAdapter;
import com.ixraren.wenba.model.ForumTopicPage;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 问吧主页面 */
public class WenbaMainActivity extends SwipeBackActivity {

	/**
	 * These are constant variables, so they can serve as case labels and can be compared with
	 * response.module.
	 */
	private final int modeTop = 0, modeMore = 1;
	private PullToRefreshListView listView;
	private TopicAnswerAdapter adapter;
	private TextView titleView;
	/**
	 * The current page is null until the first top result arrives. More requests read its offset
	 * and send 0 while it is null.
	 */
	private ForumTopicPage topic;
	/**
	 * WenbaMainReceiver sets this flag, and it is passed to the notice screen when the message
	 * button is clicked.
	 */
	boolean hasNewMsg;
	ImageView msgButton;
	/**
	 * The "id" extra is sent with every request and compared against the id of topic.publish
	 * broadcasts.
	 */
	String topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, Layout.activity_wenba_main);
		initViews();
		setupList();
	}

	private void initViews() {
		findViewById(Id2.home).setOnClickListener(this);
		titleView = ((TextView) findViewById(Id2.home_left));
		// The title stays blank until applyResult sets it to the forum name.
		titleView.setText("");
		msgButton = ((ImageView) findViewById(Id2.bt_right));
		listView = (PullToRefreshListView) findViewById(Id2.list);
	}

	private void setupList() {
		// The initial icon comes from the stored flag, which defaults to no messages. Broadcasts
		// change the icon later.
		boolean hasMsg = PreferenceStore.getInstance().getBoolean(
				"wenba_msg", false);
		msgButton.setImageResource(hasMsg ? Drawable2.wenba_msg_has
				: Drawable2.wenba_msg_no);
		msgButton.setOnClickListener(this);
		msgButton.setVisibility(View.VISIBLE);
		// starter and refreshListener are field initialisers, so they already exist by the time
		// onCreate runs.
		adapter = new TopicAnswerAdapter(this, starter);
		listView.setAdapter(adapter);
		// BOTH lets both pull-down and pull-up reach MainRefreshListener.
		listView.setMode(Mode.BOTH);
		listView.getRefreshableView().setTranscriptMode(
				ListView.TRANSCRIPT_MODE_DISABLED);
		listView.setOnRefreshListener(refreshListener);

		topicId = getIntent().getStringExtra("id");

		registerMsgReceiver();
		// The first load uses top mode, load type 2 and the cache (tip false).
		requestData(2, modeTop, false);
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MainRefreshListener(this);

	/**
	 * tip only matters for modeTop, where it turns on setSkipCache. For example, with topic.offset
	 * 20 a more request sends action more_topic, the id and offset 20. A mode other than 0 or 1
	 * sends nothing.
	 */
	void requestData(int loadType, int mode, boolean tip) {
		switch (mode) {
		case modeTop:
			new RequestTask(mode, ApiEndpoints.forumUrl, 1, this,
					loadType, true).setSkipCache(tip).executeTask("action",
					"index", "id", topicId);
			break;
		case modeMore:
			new RequestTask(mode, ApiEndpoints.forumUrl, 1, this,
					loadType).executeTask("action", "more_topic", "id", topicId,
					"offset", topic != null ? topic.offset : 0L);
			break;
		}
	}

	/**
	 * Any parse failure is printed and returns null, as does an unknown module. applyResult
	 * ignores null because it fails the instanceof check.
	 */
	@Override
	public Object parseResult(Response response) {
		super.parseResult(response);
		ForumTopicPage result = null;
		try {
			switch (response.module) {
			case modeTop:
			case modeMore:
				// The flag is set before parsing, so even a response that fails to parse stops the
				// retry view from appearing on later errors.
				needsRefresh = true;
				result = ForumTopicPage.fromJson(new JSONObject(
						response.result.resultString).getJSONObject("detail"));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onSuccess(Response response) {
		super.onSuccess(response);
		// Success takes the same path as completion: the refresh stops and the result is applied.
		onComplete(response);
	}

	@Override
	public void onComplete(Response response) {
		// The pull animation is ended before anything else, whatever the outcome.
		stopRefresh();
		super.onComplete(response);
		// Only result code 0 is applied. A module equal to modeMore chooses append over replace.
		if (response.result.resultCode == 0)
			applyResult(response.result.payload, response.module == modeMore);
	}

	@Override
	public void onError(int codeNet, int codeBusi, String msg, Response response) {
		super.onError(codeNet, codeBusi, msg, response);
		stopRefresh();
		switch (codeNet) {
		case 0:
			if (!needsRefresh)
				this.showRetry();
			break;
		}
	}

	private void stopRefresh() {
		if (listView != null)
			listView.onRefreshComplete();
	}

	/**
	 * A more page is appended only when a base page exists and the new page has topics, and its
	 * offset replaces the stored one. Example: base offset 20 and a more page with offset 40 gives
	 * topic.offset 40. A top page replaces topic, and the title is set if the page has a forum.
	 */
	private void applyResult(Object data, boolean more) {
		if (data instanceof ForumTopicPage) {
			ForumTopicPage result = (ForumTopicPage) data;
			if (more) {
				if (topic != null && result != null && result.topics != null) {
					topic.offset = result.offset;
					topic.topics.addAll(result.topics);
					adapter.appendData(result);
				}
			} else {
				if (result != null) {
					topic = result;
					adapter.setData(topic);
					if (topic.forum != null)
						titleView.setText(topic.forum.name);
				}
			}
		}
	}

	private BroadcastReceiver msgReceiver = new WenbaMainReceiver(this);

	private void registerMsgReceiver() {
		IntentFilter filter = new IntentFilter();
		// The filter matches the three actions that WenbaMainReceiver handles.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addAction("topic.publish");
		filter.addAction("wenba.msg.new");
		filter.addAction("wenba.msg.none");
		MainApplication.helper.registerReceiver(msgReceiver, filter);
	}

	/**
	 * This is handed to the adapter. Its launches use request code 24, which onActivityResult
	 * checks.
	 */
	private IntentCallback starter = new WenbaMainStarter(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == Id2.home) {
			closeActivity();
		} else if (id == Id2.bt_right) {
			// Logged-in users get an analytics event and then the notice screen with hasNewMsg.
			// Everyone else is sent to login.
			if (MainApplication.userInfo.isLoggedIn()) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("from", "模块详情页(问吧主页)");
				EventTracker.trackEventWithParams(this,
						"dian_wenba_main_msg_version42", params);
				startActivity(IntentHelper.createWenbaNoticeIntent(this,
						hasNewMsg));
			} else {
				startActivity(IntentHelper.createLoginIntent(this, true,
						"问吧主页"));
			}
		} else if (id == Id2.retry) {
			// Retry reloads the top page with load type 1 and the cache skipped.
			requestData(1, modeTop, true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.helper.unregisterReceiver(msgReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 for request 24 triggers the reload.
		if (resultCode == 10) {
			switch (requestCode) {
			case 24:
				requestData(1, modeTop, true);
				break;
			}
		}
	}
}
