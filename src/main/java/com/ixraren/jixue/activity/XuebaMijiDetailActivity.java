/*
 * Shows one article given by "doc_id": a title plus an HTML body rendered in a WebView. loadDetail
 * first shows a cached JSON copy if there is one. It asks the article endpoint for a fresh copy
 * only when there is no cache, the cache can't be parsed, or it is over a minute old. onComplete
 * renders the response and rewrites the cache under the same key; the retry button forces a
 * request.
 */
package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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

import org.json.JSONObject;

public class XuebaMijiDetailActivity extends SwipeBackActivity {
	private static final int DEFAULT_VALUE = 0;
	private ExtendedRecord detail;
	private int docId;
	private TextView titleView;
	private WebView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_xueba_miji_detail);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_xueba_miji_detail);
		// 0 when the extra is missing, and that 0 is then sent as doc_id.
		docId = getIntent().getIntExtra("doc_id", DEFAULT_VALUE);
		initViews();
		loadDetail(false);
	}

	private void initViews() {
		titleView = (TextView) findViewById(ResourceIds.Id2.miji_title);
		contentView = (WebView) findViewById(ResourceIds.Id2.miji_content);
		contentView.getSettings().setDefaultTextEncodingName("utf-8");
	}

	private void loadDetail(boolean force) {
		int type;
		if (force) {
			// A forced load skips the cache and requests with type 2.
			requestDetail(2);
		} else {
			type = 1;
			String cached = FileCache.getInstance().readCacheFile(FileUtils.buildCacheKey("miji", new int[]{docId}));
			// Type 2 is used when nothing has been shown yet; type 1 is a refresh after cached
			// content is on screen.
			if (TextUtils.isEmpty(cached)) {
				force = true;
				type = 2;
			} else {
				try {
					showCachedDetail(cached);
					File file = new File(FileUtils.getCacheFilePath(FileUtils.buildCacheKey("miji", new int[]{docId})));
					// A cache older than 60 000 ms triggers a refresh, e.g. a file written 90 s
					// ago gives 90 000 > 60 000 and requestDetail(1).
					if (System.currentTimeMillis() - file.lastModified() > 1000 * 60) {
						force = true;
					} else {
						// A fresh cache is shown and no request is made; the type set here is not
						// used on this path.
						type = 2;
					}
				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}
					// A cache that fails to parse is handled as if there were none.
					force = true;
					type = 2;
				}
			}

			if (force) {
				requestDetail(type);
			}
		}
	}

	private void requestDetail(int type) {
		new RequestTask(0, ApiEndpoints.articleDetailUrl, 2, this, type)
				.executeTask("doc_id", docId + "");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.retry) {
			loadDetail(true);
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.result.resultCode == 0) {
			try {
				// Only the "detail" object is cached, the same shape showCachedDetail parses back.
				JSONObject data = new JSONObject(response.result.resultString).getJSONObject("detail");
				showDetail(data);
				FileCache.getInstance().writeCacheFile(FileUtils.buildCacheKey("miji", new int[]{docId}),
						data.toString());
			} catch (Exception e) {
				if (MainApplication.debugMode) {
					e.printStackTrace();
				}
			}
		}
	}

	private void showCachedDetail(String json) throws Exception {
		showDetail(new JSONObject(json));
	}

	private void showDetail(JSONObject object) throws Exception{
		detail = ApiJsonParser.parseRichDocument(object);
		titleView.setText(detail.title);
		// The HTML comes from the parsed tag field; a null encoding means the data is not treated
		// as base64.
		contentView.loadData(detail.tag, "text/html; charset=UTF-8", null);
	}
}
