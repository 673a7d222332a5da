/*
 * Shows a web page in a WebView, opened with a URL and title from the intent or with resource
 * defaults, and connects it to native sharing and link handling. initWebView sets cookies and
 * cache, then exposes this activity to page script as tupoThemeJs2Java. Through it the page can
 * hand over share content or send link clicks through TextLinkParser. The title-bar share button
 * opens a share grid, and onItemClick posts to the chosen platform through shareService, which
 * onCreate creates after the page load has started. Back steps through web history before closing.
 */
package com.ixraren.jixue.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.ShareAdapter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.text.TextLinkParser;
import com.ixraren.jixue.util.CookieUtils;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.xuetuan.ResourceIds;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;

public class TupoThemeActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
	private static final int DEFAULT_VALUE = 0;
	private String url;
	private String title;
	private WebView webView;
	ImageView shareButton;
	/**
	 * Receives message 0 after the page supplies share content; the bridge methods run on a
	 * WebView thread, not the main thread.
	 */
	private Handler handler = new ThemeActivityHandler(this);
	private UMSocialService shareService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_tupo_theme);
		// Must run before initViews and initWebView, which read title and url.
		readExtras();
		initViews();
		initWebView();
		shareService = ShareHelper.createService(this);
	}

	private void readExtras() {
		Bundle extra = getIntent().getExtras();
		url = extra.getString("url");
		title = extra.getString("title");
		if (url == null) {
			url = ResUtils.getString2(ResourceIds.StringIds.h5_default_url);
		}
		if (title == null) {
			title = ResUtils.getString2(ResourceIds.StringIds.h5_default_title);
		}
	}

	private void initViews() {
		webView = (WebView) findViewById(ResourceIds.Id2.webview);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(title);

		shareButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
		shareButton.setOnClickListener(this);
		shareButton.setImageResource(ResourceIds.Drawable2.title_share);
	}

	//网络是否可用
	public boolean isNetworkAvailable() {
		ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = mgr.getActiveNetworkInfo();
		// No active network counts as unavailable.
		return activeNetworkInfo == null ? false : activeNetworkInfo.isAvailable();
	}

	private void initWebView() {
		// Cookies are set before loadUrl so the first request carries them.
		CookieUtils.setCookies(this, url);
		WebSettings settings = webView.getSettings();
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(FileUtils.getCacheFilePath(url));
		if (isNetworkAvailable()) {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// When offline, cached copies are used even if stale, and the network only when
			// nothing is cached.
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(true);
		webView.setSaveEnabled(false);
		// Page script calls onLinkClick, setShareData and shareContent through this name; on newer
		// Android only @JavascriptInterface methods are reachable.
		webView.addJavascriptInterface(this, "tupoThemeJs2Java");
		webView.setWebChromeClient(new ThemeChromeClient(this));
		webView.setWebViewClient(new ThemeWebViewClient(this));
		webView.loadUrl(url);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid items are icon ids; -1 marks an entry with no platform, which is ignored and leaves
		// the dialog open.
		int iconId = (Integer) ((Adapter) parent.getAdapter()).getItem(position);
		if (iconId != -1) {
			// The platform is looked up from the icon id in ShareAdapter.platformByIcon.
			ShareHelper.postToPlatform(this, shareService, ShareAdapter.platformByIcon.get(iconId));
			dialog.dismiss();
		}
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void onLinkClick(String url) {
		// A link the parser can't turn into an intent is ignored.
		Intent intent = TextLinkParser.getInstance().parseUrlIntent(this, url);
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * 页面传入的分享数据，JSON字段：title、content、url、share_icon
	 */
	private static class ShareData {
		public String title;
		public String content;
		public String url;
		public String shareIcon;

		/**
		 * Missing keys become empty strings through optString; malformed JSON leaves an object
		 * whose fields are all null, because the instance is created before parsing, so the result
		 * is never null.
		 */
		public static ShareData fromJson(String json) {
			ShareData result = null;
			try {
				result = new ShareData();
				JSONObject jsonObj = new JSONObject(json);
				result.title = jsonObj.optString("title");
				result.content = jsonObj.optString("content");
				result.url = jsonObj.optString("url");
				result.shareIcon = jsonObj.optString("share_icon");
			} catch (Exception e) {
			}

			return result;
		}
	}

	/**
	 * 设置分享数据
	 * @param json
	 */
	@JavascriptInterface
	public void setShareData(String json) {
		ShareData data = ShareData.fromJson(json);
		if (data != null) {
			ShareHelper.shareToAll(this, shareService, data.title, data.content, data.url, data.shareIcon);
			handler.sendEmptyMessage(0);
		}
	}

	@JavascriptInterface
	public void shareContent(String title, String content, String url, String shareIcon) {
		// Same path as setShareData, with the fields passed one by one.
		ShareHelper.shareToAll(this, shareService, title, content, url, shareIcon);
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onLoginChanged() {
	}

	@Override
	public void onNetworkChanged(boolean connect) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.bt_right) {
			// The dialog is kept so onItemClick can dismiss it once a platform is picked.
			dialog = DialogHelper.getInstance().showShareGrid(this, this, false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back walks the page history first and only closes the activity when there is none.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}

			closeActivity();
		}

		// After closeActivity the key still goes on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
