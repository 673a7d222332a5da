/*
 * Shows one forum topic with its answers in a pull-to-refresh list and lets the user follow it,
 * answer it or delete it. onCreate builds the views, reads the topic id from the launching intent,
 * registers for answer broadcasts and starts the detail request, passing this activity as the
 * RequestTask callback. parseResult turns the JSON "detail" object into a ForumPage, and
 * onComplete applies response.result.payload by module. The current page is kept in detail, which
 * later requests extend with more answers, change in follow state or write back to the file cache.
 * The package-private topicId, menuPopup and loadTopic are reached by the helper listener classes
 * in this package.
 */
package com.ixraren.wenba.activity;

import com.ixraren.xuetuan.ResourceIds;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.intent.IntentCallback;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.adapter.TopicAdapter;
import com.ixraren.wenba.model.ForumPage;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.j.EventTracker;

import org.json.JSONObject;

public class TopicDetailActivity extends SwipeBackActivity {

	private TopicAdapter adapter;
	private TextView followButton;

	/**
	 * Last page applied by applyResult, or null until the first detail loads; answers from later
	 * pages are appended to its answerList.
	 */
	private ForumPage detail;
	/**
	 * The detail and more codes are passed as the first RequestTask argument and come back as
	 * response.module, which parseResult and onComplete switch on.
	 */
	private final int REQUEST_DETAIL = 0;
	private final int REQUEST_MORE = 1;
	private final int REQUEST_FOLLOW = 2;
	private final int REQUEST_DELETE = 3;
	/**
	 * Holds only follow requests, so a new toggle can cancel one still running; onLoadComplete
	 * clears it after any response.
	 */
	private RequestTask requestTask;

	/**
	 * Registered in registerReceiver and unregistered in onDestroy.
	 */
	private BroadcastReceiver answerReceiver = new AnswerPublishReceiver(this);
	private PullToRefreshListView topicList;

	/**
	 * Package-private so DeleteClickListener can dismiss it; null until the menu is first opened.
	 */
	PopupWindow menuPopup;
	private View.OnClickListener menuClickListener = new DeleteClickListener(this);
	private ImageView menuButton;
	/**
	 * Set from the launching intent's "id" extra in loadData, before the receiver is registered or
	 * any request sends it.
	 */
	String topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_wenba_topic_detail);
		initViews();
		loadData();
	}

	private void initViews() {
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.wenba_topic_detail);
		topicList = (PullToRefreshListView) findViewById(ResourceIds.Id2.list);

		menuButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
		menuButton.setImageResource(ResourceIds.Drawable2.title_icon_menu);
		menuButton.setOnClickListener(this);
		followButton = (TextView) findViewById(ResourceIds.Id2.guanzhu);
		followButton.setOnClickListener(this);
		findViewById(ResourceIds.Id2.huifu).setOnClickListener(this);
	}

	private void loadData() {
		adapter = new TopicAdapter(this, itemListener);
		topicList.setAdapter(adapter);
		((ListView) topicList.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		topicList.setOnRefreshListener(new TopicRefreshListener(this));
		// BOTH turns on pull-down refresh and pull-up paging, both handled by
		// TopicRefreshListener.
		topicList.setMode(PullToRefreshBase.Mode.BOTH);

		topicId = getIntent().getStringExtra("id");
		registerReceiver();
		// First load: a detail request with type 2 that may be served from cache.
		loadTopic(2, REQUEST_DETAIL, false);
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addAction("answer.publish");
		MainApplication.helper.registerReceiver(answerReceiver, filter);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			EventTracker.trackEvent(this, "dian_wenba_topic_back_version42");
			this.closeActivity();
		} else if (id == ResourceIds.Id2.guanzhu) {
			toggleFollow();
		} else if (id == ResourceIds.Id2.huifu) {
			// Answering needs a signed-in user; otherwise the login screen opens instead.
			if (MainApplication.userInfo.isLoggedIn()) {
				// Ignored until a page with a topic has loaded, because the answer screen is given
				// that topic's id.
				if (detail == null || detail.topic == null)
					return;
				// 回答
				EventTracker.trackEvent(this, "dian_wenba_topic_huifu_version42");
				Intent intent = new Intent(this, PublishActivity.class);
				intent.putExtra("topic_id", detail.topic.topicId);
				intent.putExtra("source", 17);
				startActivity(intent);
			} else {
				startActivity(IntentHelper.createLoginIntent(this, true, "问吧-话题详情"));
			}
		} else if (id == ResourceIds.Id2.retry) {
			// Retry reloads the detail with type 1 and skips the cache.
			loadTopic(REQUEST_MORE, REQUEST_DETAIL, true);
		} else if (id == ResourceIds.Id2.bt_right) {
			// The popup's delete entry goes to DeleteClickListener; the popup is kept so that
			// listener can dismiss it.
			menuPopup = DialogUtils.showMultiActionPopup(this, v, ResourceIds.Layout.dialog_wenba_menu_title,
					ResourceIds.Id2.menu_delete, menuClickListener);
		}
	}

	/**
	 * Flips the button text and hasFollow before sending the request, so the screen changes at
	 * once, and cancels any follow request still running so only the latest choice is sent.
	 * Nothing happens while no topic is loaded; signed-out users get the login screen.
	 */
	private void toggleFollow() {
		if (MainApplication.userInfo.isLoggedIn()) {
			if (detail == null || detail.topic == null) {
				// 没有可操作对象
			} else if (detail.topic.hasFollow) {
				// 现在是已关注，对应操作是取消关注
				EventTracker.trackEvent(this, "dian_wenba_topic_unguanzhu_version42");
				followButton.setText("关注");
				detail.topic.hasFollow = false;
				if (requestTask != null) {
					requestTask.cancel(true);
				}
				requestTask = new RequestTask(2, ApiEndpoints.forumTopicUrl, REQUEST_FOLLOW, this, 1);
				requestTask.executeTask("action", "unfollow", "id", topicId);
			} else {// 现在未关注，对应操作是加关注
				EventTracker.trackEvent(this, "dian_wenba_topic_guanzhu_version42");
				followButton.setText("取消关注");
				detail.topic.hasFollow = true;
				if (requestTask != null) {
					requestTask.cancel(true);
				}
				requestTask = new RequestTask(2, ApiEndpoints.forumTopicUrl, REQUEST_FOLLOW, this, 1);
				requestTask.executeTask("action", "follow", "id", topicId);
			}
		} else {
			startActivity(IntentHelper.createLoginIntent(this, true, "问吧-话题详情"));
		}
	}

	/**
	 * action picks the request (REQUEST_DETAIL or REQUEST_MORE), type goes to RequestTask
	 * unchanged and forced skips the cache; any other action sends nothing.
	 */
	void loadTopic(int type, int action, boolean forced) {
		switch (action) {
		case REQUEST_DETAIL:
			new RequestTask(action, ApiEndpoints.forumTopicUrl, 1, this, type, true)
			.setSkipCache(forced).executeTask("action", "detail", "id", topicId);
			break;
		case REQUEST_MORE:
			new RequestTask(action, ApiEndpoints.forumTopicUrl, 1, this, type).setSkipCache(forced)
					.executeTask("action", "more_answer", "id", topicId, "offset", detail == null ? 0L : detail.offset);
			break;
		}
	}

	@Override
	public Object parseResult(Response response) {
		super.parseResult(response);
		ForumPage result = null;
		try {
			switch (response.module) {
			case REQUEST_MORE:
			case REQUEST_DETAIL:
				// Set before parsing, so even a response that fails to parse stops the retry view
				// in onError and makes a pull-down use type 1.
				needsRefresh = true;
				result = ForumPage.parse(new JSONObject(response.result.resultString).getJSONObject("detail"));
				break;
			}
		} catch (Exception ex) {
			// On failure result stays null, which is not a ForumPage, so applyResult ignores it.
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public void onError(int windowId, int action, String error, Response response) {
		// Every failure ends the pull indicator; only a failed detail request before any page was
		// fetched shows the retry view.
		super.onError(windowId, action, error, response);
		onLoadComplete();
		switch (windowId) {
		case REQUEST_DETAIL:
			if (!needsRefresh)
				showRetry();
			break;
		}
	}

	@Override
	public void onSuccess(Response response) {
		super.onSuccess(response);
		onComplete(response);
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		onLoadComplete();
		// A non-zero result code ends the refresh but changes nothing else.
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case REQUEST_DETAIL:
			case REQUEST_MORE:
				applyResult(response.result.payload, response.module == REQUEST_MORE);
				break;
			case REQUEST_FOLLOW:
				// After the server accepts the change, other screens are notified and the cached
				// detail is rewritten with the new hasFollow, so a later cached load shows it.
				MainApplication.helper.sendBroadcast(new Intent("wenba.follow"));
				this.cacheTopic();
				break;
			case REQUEST_DELETE:
				// Result code 10 reports the deletion to the launching screen.
				setResult(10);
				closeActivity();
				break;
			}
		}
	}

	/**
	 * A detail page replaces detail and resets the follow label and menu; a more page is merged
	 * into the current detail. Anything that is not a ForumPage is ignored.
	 */
	private void applyResult(Object data, boolean isMore) {
		if (!(data instanceof ForumPage))
			return;
		ForumPage page = (ForumPage) data;
		if (page == null)
			return;
		if (!isMore) {
			this.detail = page;
			if(this.detail != null && detail.topic != null)
				followButton.setText(detail.topic.hasFollow ? "取消关注" : "关注");
			adapter.bindItem(detail);
			// The menu button is shown only when the page's deleted flag is true.
			menuButton.setVisibility(detail.deleted?View.VISIBLE:View.GONE);
		} else {
			// More results are merged only into a loaded page and only when they bring at least
			// one answer, so an empty page leaves the offset as it was.
			if (detail == null || page.answerList == null || page.answerList.size() <= 0)
				return;
			detail.offset = page.offset;
			detail.answerList.addAll(page.answerList);
			adapter.bindItem(detail);
		}
	}

	/**
	 * Called from both onError and onComplete, so a response to any request drops the follow task
	 * reference and stops the pull indicator.
	 */
	private void onLoadComplete() {
		requestTask = null;
		if (topicList != null)
			topicList.onRefreshComplete();
	}

	// Stores the current detail under the cache key of the detail request
	private void cacheTopic() {
		// The pieces follow the detail request built in loadTopic: the 0 is REQUEST_DETAIL, the 1
		// its third RequestTask argument, then its parameters and the user id; for topic "42" the
		// key ends in "_action_detail_id_42_" plus the user id. Keep them in step.
		StringBuilder sb = new StringBuilder();
		sb.append(ApiEndpoints.forumTopicUrl).append("_").append("0").append("_").append("1").append("_").append("action")
				.append("_").append("detail").append("_").append("id").append("_").append(topicId).append("_")
				.append(MainApplication.userInfo.userId);
		String key = sb.toString();
		String value = JSON.toJSONString(this.detail);
		FileCache.getInstance().writeCacheFile(key, value);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.helper.unregisterReceiver(answerReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A screen started with request code 25 that finishes with result 10 triggers a forced
		// detail reload.
		if (resultCode == 10) {
			switch (requestCode) {
			case 25:
				loadTopic(REQUEST_MORE, REQUEST_DETAIL, true);
				break;
			}
		}
	}

	/**
	 * Field initializers run before onCreate, so this listener exists when loadData hands it to
	 * the adapter.
	 */
	private IntentCallback itemListener = new WenbaListStarter(this);

}
