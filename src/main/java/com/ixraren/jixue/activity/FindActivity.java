/*
 * Builds the discovery screen: entry rows that differ by user type, plus an ad banner sized from
 * the screen. Ads flow through loadAds, which starts an AdsFetchThread; its result reaches
 * AdsHandler on the main thread, which calls loadAdConfig, and that hands link taps to
 * AdWebViewClient. The ad fields are package-private and read directly by AdWebViewClient, and the
 * banner stays hidden unless a config with has_ad true is parsed. Row taps go to onClick, which
 * opens other screens or a wap page.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.search.filter.SearchFilter;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.widget.self.CommonListWidget;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;
import com.ixraren.xuetuan.base.BaseActivity;

import org.json.JSONObject;

public class FindActivity extends BaseActivity {
	private static final int TAB_INDEX_FIRST = 0;
	private static final int TAB_INDEX_SECOND = 1;
	private static final int DESIGN_WIDTH = 720;
	private static final int DESIGN_HEIGHT = 165;
	RelativeLayout adLayout;
	private WebView adWebView;
	/**
	 * Filled by loadAdConfig; adHref is the page shown in the banner, and the rest are forwarded
	 * by openWapWithAd.
	 */
	String adHref;
	String adTitle;
	String adContent;
	String adLink;
	String adImg;
	private String adId;

	/**
	 * Created with the activity on the main thread, so messages from AdsFetchThread are handled
	 * there.
	 */
	Handler adHandler = new AdsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, Layout.activity_tab_host_find);

		TextView title = (TextView) findViewById(Id2.home);
		title.setText(StringIds.tab_find);
		adLayout = (RelativeLayout) findViewById(Id2.webview_layout);
		adWebView = (WebView) findViewById(Id2.adwebview);
		int width = MainApplication.screenWidth;
		int screenHeight = MainApplication.screenHeight;
		// Keeps the smaller of screen width and height; for example, 1920x1080 gives 1080.
		width = MainApplication.screenWidth > MainApplication.screenHeight ? MainApplication.screenHeight : width;
		// ad banner keeps the 720x165 ratio on the shorter screen side
		int height = width * DESIGN_HEIGHT / DESIGN_WIDTH;
		// Example: a width of 1080 gives 1080 * 165 / 720 = 247 px after integer division.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		params.setMargins(0, ResUtils.dpToPx(15), 0, 0);
		adLayout.setLayoutParams(params);
		// Stays hidden until loadAdConfig finds has_ad true.
		adLayout.setVisibility(View.GONE);

		// Type 1 hides the answer race row and shows search teacher and ask problem; any other
		// type hides ask problem and shows search teacher and answer race.
		if (MainApplication.userType == 1) {
			findViewById(Id2.answer_race).setVisibility(View.GONE);

			CommonListWidget search_teacher = (CommonListWidget) findViewById(Id2.search_teacher);
			search_teacher.setItem(Drawable2.icon_find_search_teacher, StringIds.find_search_teacher, true, 0);
			search_teacher.setOnClickListener(this);
			CommonListWidget ask_problem = (CommonListWidget) findViewById(Id2.ask_problem);
			ask_problem.setItem(Drawable2.icon_find_ask, StringIds.find_ask, true, 3);
			ask_problem.setOnClickListener(this);
		} else {
			findViewById(Id2.ask_problem).setVisibility(View.GONE);

			CommonListWidget search_teacher = (CommonListWidget) findViewById(Id2.search_teacher);
			search_teacher.setItem(Drawable2.icon_find_search_teacher, StringIds.find_search_teacher, true, 3);
			search_teacher.setOnClickListener(this);
			CommonListWidget answer_race = (CommonListWidget) findViewById(Id2.answer_race);
			answer_race.setItem(Drawable2.icon_find_ask, StringIds.find_answer_race, true, 1);
			answer_race.setOnClickListener(this);
		}

		// The rows from here on are set up for every user type.
		CommonListWidget search_xuetuan = (CommonListWidget) findViewById(Id2.search_xuetuan);
		search_xuetuan.setItem(Drawable2.icon_find_search_xuetuan, StringIds.find_search_xuetuan, true, 2);
		search_xuetuan.setOnClickListener(this);

		CommonListWidget xueba_paiming = (CommonListWidget) findViewById(Id2.xueba_paiming);
		xueba_paiming.setItem(Drawable2.icon_find_xuebapaiming, StringIds.find_xuebapaiming, true, 2);
		xueba_paiming.setOnClickListener(this);
		CommonListWidget xueba_miji = (CommonListWidget) findViewById(Id2.xueba_miji);
		xueba_miji.setItem(Drawable2.icon_find_miji, StringIds.find_xuebamiji, true, 3);
		xueba_miji.setOnClickListener(this);

		// Starts the ad fetch after the banner layout is sized.
		loadAds();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == Id2.search_xuetuan) {
			// no action for this item
		} else if (id == Id2.ask_problem) {
			// Without a login the tap does nothing.
			if (MainApplication.userInfo.isLoggedIn()) {
				try {
					@SuppressWarnings("rawtypes")
					Class cls = Class.forName("com.ixraren.jixue.student.activity.SubmitIssueActivity");
					Intent intent = new Intent(this, cls);
					intent.putExtra("issue_type", 0);
					startActivity(intent);
				} catch (Exception e) {
					if (MainApplication.debugMode) {
						e.printStackTrace();
					}
				}
			}
		} else if (id == Id2.xueba_miji) {// 学霸秘籍
			openWap(ApiEndpoints.xuebaUrl, ResUtils.getString2(StringIds.find_xuebamiji), 2);
		} else if (id == Id2.xueba_paiming) {// 学霸排名
			openWap(ApiEndpoints.xuebaSortUrl, ResUtils.getString2(StringIds.find_xuebapaiming), 2);
		} else if (id == Id2.tupo_com) {

			// Reuses the ranking title string, with wap type 1.
			openWap(ApiEndpoints.siteUrl, ResUtils.getString2(StringIds.find_xuebapaiming), 1);
		} else if (id == Id2.search_teacher) {
			Intent intent = new Intent(this, SearchTeacherActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("search_config", new SearchFilter());
			intent.putExtras(b);
			startActivity(intent);
		} else if (id == Id2.answer_race) {
			if (MainApplication.userInfo.isLoggedIn()) {
				Intent intent = new Intent(this, MyIssuesActivity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * Each call starts a new thread; AdsHandler calls it again after a first parse failure.
	 */
	final void loadAds() {
		AdsFetchThread thread = new AdsFetchThread(this);
		thread.start();
	}

	/**
	 * Parses the detail object of the fetched JSON; any missing key or wrong type throws a
	 * JSONException, which AdsHandler catches to refetch or hide the banner.
	 */
	void loadAdConfig(String jsonString) throws Exception {
		JSONObject object = new JSONObject(jsonString);
		JSONObject objectDetail = object.getJSONObject("detail");
		boolean hasAd = objectDetail.getBoolean("has_ad");
		if (hasAd) {
			// Made visible before the string fields are read, so if one is missing the banner
			// stays visible while AdsHandler refetches.
			adLayout.setVisibility(View.VISIBLE);
			adHref = objectDetail.getString("href");
			adTitle = objectDetail.getString("title");
			adContent = objectDetail.getString("content");
			adLink = objectDetail.getString("link");
			adImg = objectDetail.getString("img");
			adId = objectDetail.getString("ad_id");
			adWebView.setVisibility(View.VISIBLE);
			WebSettings webSettings = adWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			// Set before loadUrl, so taps inside the ad already go through AdWebViewClient.
			adWebView.setWebViewClient(new AdWebViewClient(this));
			adWebView.loadUrl(adHref);
		} else {
			adLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens ShareWapActivity with the url, title and wap type as the extras href, name and
	 * wap_type.
	 */
	private void openWap(String url, String titleName, int titleType) {
		Intent intent = new Intent(this, ShareWapActivity.class);
		intent.putExtra("href", url);
		intent.putExtra("name", titleName);
		intent.putExtra("wap_type", titleType);
		startActivity(intent);
	}

	@Override
	public void onNetworkChanged(boolean available) {

	}

	@Override
	public void onLoginChanged() {

	}

	/**
	 * Same extras as openWap plus the ad fields; ad_id comes from the adId field, not from a
	 * parameter.
	 */
	final void openWapWithAd(String url, String titleName, int titleType, String adTitle2, String adContent2, String adLink2, String adImg2) {
		Intent intent = new Intent(this, ShareWapActivity.class);
		intent.putExtra("href", url);
		intent.putExtra("name", titleName);
		intent.putExtra("wap_type", titleType);
		intent.putExtra("title", adTitle2);
		intent.putExtra("content", adContent2);
		intent.putExtra("link", adLink2);
		intent.putExtra("img", adImg2);
		intent.putExtra("ad_id", adId);
		startActivity(intent);
	}
}
