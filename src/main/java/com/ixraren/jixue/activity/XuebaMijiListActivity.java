/*
 * Shows a pull-to-refresh list of one author's articles, taken from the intent's user_id and
 * backed by a per-author cache file. On start it parses the cached JSON and asks the network when
 * the cache is missing, unreadable or older than a minute. requestArticles pages from the update
 * time of the first or last article. onComplete parses each successful page into the shared
 * articles list, re-sorts it and refreshes the adapter. A reload response replaces the list and
 * rewrites the cache. A failed reload with nothing cached calls showRetry, and the retry click
 * forces a reload.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.adapter.NoticeAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.ExtendedRecord;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class XuebaMijiListActivity extends SwipeBackActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Package-private so the refresh listener and handler created with this activity can reach it.
	 */
	PullToRefreshListView listView;
	private NoticeAdapter adapter;
	private ArrayList<ExtendedRecord> articles;
	private int userId;
	/**
	 * Set from the "has_more" field of the last parsed page.
	 */
	boolean hasMore;
	private boolean fromNetwork;
	/**
	 * True once the list came from the cache file or a response was written to it; it stops later
	 * pages from overwriting the cache.
	 */
	private boolean cached;
	Handler handler = new MijiListHandler(this);
	/**
	 * The mode is passed as RequestTask's first argument, and onComplete and onError switch on the
	 * returned module value against these constants.
	 */
	private static final int MODE_RELOAD = 0;
	private static final int MODE_NEWER = 1;
	private static final int MODE_OLDER = 2;
	private static final int MODE_ALL = 3;

	private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MijiRefreshListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_xueba_miji_list);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		((TextView) findViewById(ResourceIds.Id2.home_left))
				.setText(ResourceIds.StringIds.title_activity_xueba_miji_list);
		userId = getIntent().getIntExtra("user_id", 0);
		listView = (PullToRefreshListView) findViewById(ResourceIds.Id2.miji_list);
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(refreshListener);
		articles = new ArrayList<ExtendedRecord>();
		adapter = new NoticeAdapter(articles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// A non-forced load tries the cache before any network request.
		loadArticles(false);
	}

	/**
	 * 加载话题
	 */
	private void loadArticles(boolean force) {
		// how stays 2 for forced loads and fresh-cache failures, and becomes 1 only when a parsed
		// cache file is stale.
		int how = 2;
		// Resetting cached lets the next successful response be written to the cache file.
		cached = false;
		if (force) {
			requestArticles(MODE_RELOAD, 2);
		} else {
			fromNetwork = force;
			// The key mixes "articles" with userId, so each author keeps its own cache file.
			String str = FileCache.getInstance().readCacheFile(
					FileUtils.buildCacheKey("articles", new int[] { userId }));
			if (TextUtils.isEmpty(str)) {
				fromNetwork = true;
			} else {
				try {
					parseCachedArticles(str);
					cached = true;
					// 如果缓存已过期，重新读取网络
					File file = new File(
							FileUtils.getCacheFilePath(FileUtils.buildCacheKey(
									"articles", new int[] { userId })));
					// 60 * 1000 ms is one minute. A file modified 90 s ago is stale, so a reload
					// is requested while the cached articles stay on screen.
					if (System.currentTimeMillis() - file.lastModified() > 60 * 1000) {
						fromNetwork = true;
						how = 1;
					}
				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}
					// A cache that fails to parse falls back to a network reload.
					fromNetwork = true;
				}
			}
			if (fromNetwork) {
				requestArticles(MODE_RELOAD, how);
			}
		}
	}

	/**
	 * 请求话题
	 */
	void requestArticles(int type, int how) {
		// A reload sends update_time "0" and greater "0", with no time bound.
		String updateTime = "0";
		String greater = "0";
		switch (type) {
		case MODE_RELOAD:
			break;
		case MODE_NEWER:
			greater = "1";
			if (articles.size() > 0) {
				// The list is kept sorted by sortByUpdateTime, so index 0 and the last index are
				// its two ends. An empty list leaves update_time at "0".
				updateTime = articles.get(0).updateTime;
			}
			break;
		case MODE_OLDER:
			greater = "0";
			if (articles.size() > 0) {
				updateTime = articles.get(articles.size() - 1).updateTime;
			}
			break;
		default:
			// Any other mode, such as MODE_ALL, sends a null greater value.
			greater = null;
			break;
		}
		// Each request asks for at most 10 articles.
		RequestTask task = new RequestTask(type, ApiEndpoints.articlePublishedUrl,
				2, this, how);
		task.executeTask("author_id", "" + userId, "update_time", updateTime,
				"greater", greater, "limit", "10");
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// Only result code 0 is handled here; other codes get only the base class handling.
		switch (response.result.resultCode) {
		case 0:
			switch (response.module) {
			case MODE_RELOAD:
				// A reload empties the list before parsing, so the page replaces it. Newer and
				// older pages are appended and then ordered by the sort.
				articles.clear();
				break;
			case MODE_NEWER:
				break;
			case MODE_OLDER:
				break;
			}

			// A parse failure is printed only in debug mode, and the cache file is then not
			// written.
			try {
				JSONObject obj = new JSONObject(response.result.resultString);
				JSONObject detail = obj.getJSONObject("detail");
				parseArticles(detail);
				// A reload response, or the first successful response after cached was reset, is
				// written to the file. Later pages do not overwrite it.
				if (!cached || response.module == MODE_RELOAD) {
					// The "detail" object is stored whole, and parseCachedArticles reads that same
					// shape back with "has_more" and "articles".
					FileCache.getInstance().writeCacheFile(
							FileUtils.buildCacheKey("articles", new int[] { userId }),
							detail.toString());
					cached = true;
				}
			} catch (Exception e) {
				if (MainApplication.debugMode) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.retry) {
			loadArticles(true);
		}
	}

	@Override
	public void onError(int module, int errorCode, String errorMessage,
			Response response) {
		super.onError(module, errorCode, errorMessage, response);
		// Only reload errors are handled. The retry view appears only when nothing was cached, and
		// the refresh indicator is always stopped.
		switch (module) {
		case MODE_RELOAD:
			if (!cached) {
				showRetry();
			}
			listView.onRefreshComplete();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read through the AdapterView's own adapter, whose positions include any
		// header rows the list adds. Its docId is passed to the detail screen.
		Intent intent = new Intent(this, XuebaMijiDetailActivity.class);
		intent.putExtra("doc_id",
				((ExtendedRecord) ((Adapter) parent.getAdapter())
						.getItem(position)).docId);
		startActivity(intent);
	}

	private void parseCachedArticles(String str) throws Exception {
		JSONObject obj = new JSONObject(str);
		parseArticles(obj);
	}

	private void parseArticles(JSONObject obj) throws Exception {
		// getBoolean throws when "has_more" is missing, which fails the whole parse.
		hasMore = obj.getBoolean("has_more");
		JSONArray array = obj.getJSONArray("articles");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				articles.add(ApiJsonParser.parseDocument(array.getJSONObject(i)));
			}
			// Items are appended first and the whole list is then re-sorted, so newer and older
			// pages end up in one ordering.
			sortByUpdateTime(articles);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
		}
	}

	/**
	 * Sorts in place with a DateDescendingComparator built on this activity.
	 */
	private void sortByUpdateTime(ArrayList<ExtendedRecord> data) {
		Collections.sort(data, new DateDescendingComparator(this));
	}
}
