/*
 * Root course screen that shows home content in a pull-to-refresh list, first from a cached or
 * bundled JSON copy and then from a network request for the current grade. Replies pass through
 * parseResult, which turns the "detail" object into HomeData, and then onComplete, which hands
 * that data to the adapter via showDetail. Both the success path and the error path end the
 * refresh indicator. A bottom link opens one of two companion apps if either is installed and a
 * download page otherwise, and back must be pressed twice to leave.
 */
package com.ixraren.course.activity;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.course.adapter.CourseListAdapter;
import com.ixraren.course.bean.HomeData;
import com.ixraren.course.constants.CourseUrls;
import com.ixraren.course.stats.CourseAnalytics;
import com.ixraren.course.stats.GradeUtils;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.ComponentManager;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.base.BaseActivity;
import com.umeng.update.c_2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

	/**
	 * Module value that parseResult and onComplete switch on; a response with any other module is
	 * neither parsed nor shown.
	 */
	private static final int typeHome = 0;

	private PullToRefreshListView pullListView;
	private CourseListAdapter adapter;
	private TextView titleView;
	private TextView bottomTextView;
	private TextView rightTextView;
	private ImageView deleteLinkView;
	/**
	 * Last HomeData shown, set by showDetail from the cache or from a response.
	 */
	private HomeData detail;
	/**
	 * PullToRefreshBase.OnRefreshListener is the library's refresh callback type; HomeRefreshListener receives
	 * this activity.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new HomeRefreshListener(this);
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CourseAnalytics.logEvent(this, "home_start");
		inflateInto(this, ResourceIds.Layout.activity_home);
		initViews();
		initAdapter();
		com.umeng.a.a_2.b(MainApplication.umengAppKey);
		c_2.c(this);
		loadCachedData();
	}

	private void initViews() {
		pullListView = (PullToRefreshListView) findViewById(ResourceIds.Id2.list);
		titleView = (TextView) findViewById(ResourceIds.Id2.home_left);
		bottomTextView = (TextView) findViewById(ResourceIds.Id2.txt_bottom);
		deleteLinkView = (ImageView) findViewById(ResourceIds.Id2.delete_link);
		rightTextView = (TextView) findViewById(ResourceIds.Id2.name_right);
		// The right-hand text opens the collection list, and the home button is hidden on this
		// screen.
		rightTextView.setVisibility(View.VISIBLE);
		findViewById(ResourceIds.Id2.home).setVisibility(View.GONE);
		bottomTextView.setOnClickListener(this);
		bottomTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		bottomTextView.getPaint().setAntiAlias(true);
		rightTextView.setOnClickListener(this);
		deleteLinkView.setOnClickListener(this);
	}

	private void initAdapter() {
		adapter = new CourseListAdapter(this);
		pullListView.setAdapter(adapter);
		// Only a pull down from the top of the list triggers refreshListener.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullListView.setOnRefreshListener(refreshListener);
		titleView.setText(GradeUtils.getAppLabelRes(this));
		rightTextView.setText(ResourceIds.StringIds.title_collection);
	}

	/**
	 * Shows stored content at once and then always requests fresh data, even when the stored JSON
	 * fails to parse.
	 */
	private void loadCachedData() {
		String jsonString = FileCache.getInstance().readFile("home");
		// No cached copy yet: fall back to the bundled asset and cache it
		if (TextUtils.isEmpty(jsonString)) {
			jsonString = FileUtils.readAsset("cache/home");
			FileCache.getInstance().writeFile("home", jsonString);
		}
		try {
			JSONObject json = new JSONObject(jsonString);
			JSONObject detailJson = json.getJSONObject("detail");
			showDetail(HomeData.parseHomeData(detailJson));
		} catch (Exception e) {
			if (MainApplication.debugMode)
				e.printStackTrace();
		}
		loadData(1, false);
	}

	private void showDetail(HomeData detail) {
		this.detail = detail;
		adapter.setOutline(detail, true);
	}

	void loadData(int viewState, boolean purge) {
		// Sends the grade cached by TupoCourseApp as the "grade" parameter to the home URL.
		new RequestTask(0, CourseUrls.homeUrl, 1, this, true).executeTask("grade", Integer.valueOf(TupoCourseApp.getGrade()));
	}

	@Override
	public void onSuccess(Response response) {
		super.onSuccess(response);
		// Routes success through onComplete, which ends the refresh indicator and shows the parsed
		// data.
		onComplete(response);
	}

	@Override
	public Object parseResult(Response response) {
		Object result = null;
		switch (response.module) {
		case typeHome:
			try {
				// Returns null when the JSON is malformed or has no "detail", and onComplete's
				// instanceof check then ignores it.
				JSONObject json = new JSONObject(response.result.resultString);
				JSONObject detailJson = json.getJSONObject("detail");
				result = HomeData.parseHomeData(detailJson);
			} catch (JSONException e) {
				Log.e("HomeActivity", "onPreReceiveData error");
				e.printStackTrace();
			}
			break;
		}
		return result;
	}

	@Override
	public void onComplete(Response response) {
		if (pullListView != null) {
			// Ends the refresh indicator first, so it stops even when resultCode is non-zero.
			pullListView.onRefreshComplete();
		}
		super.onComplete(response);
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case typeHome:
				// A null or non-HomeData payload leaves the current detail on screen.
				if (response.result.payload instanceof HomeData) {
					showDetail((HomeData) response.result.payload);
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.txt_bottom) {
			openAppOrDownload();
		} else if (id == ResourceIds.Id2.name_right) {
			CourseAnalytics.logEvent(this, "home_collection");
			Intent i = new Intent(this, CollectionListActivity.class);
			startActivity(i);
		} else if (id == ResourceIds.Id2.delete_link) {
			// Only hides the link and its own delete icon in this view.
			bottomTextView.setVisibility(View.GONE);
			deleteLinkView.setVisibility(View.GONE);
			CourseAnalytics.logEvent(this, "home_bottom_delete");
		}
	}

	/**
	 * Scans the installed packages for the first of two known package names. A match launches that
	 * app and logs link "app"; otherwise the download page opens and the log records "wap".
	 */
	private void openAppOrDownload() {
		PackageManager pkManager = getPackageManager();
		List<PackageInfo> installedList = pkManager.getInstalledPackages(0);
		String pkgName = null;
		boolean installed = false;
		if (installedList != null) {
			for (int i = 0, size = installedList.size(); i < size; i++) {
				PackageInfo info = installedList.get(i);
				if ("com.ixraren.xuetuan.student".equals(info.packageName) || "com.ixraren.xuetuan.teacher".equals(info.packageName)) {
					installed = true;
					pkgName = info.packageName;
					break;
				}
			}
		}
		HashMap<String, String> extra = new HashMap<String, String>();
		if (installed && pkgName != null) {
			launchApp(pkgName);
			extra.put("link", "app");
		} else {
			openDownloadPage();
			extra.put("link", "wap");
		}
		CourseAnalytics.logEvent(this, "home_bottom_link", extra);
	}

	private void launchApp(String pkgName) {
		try {
			PackageManager pkManager = getPackageManager();
			// getLaunchIntentForPackage returns null when the package has no launcher activity,
			// and that exception, like any failure to start, falls back to the download page.
			Intent i = pkManager.getLaunchIntentForPackage(pkgName);
			// NEW_TASK starts the other app in its own task rather than in this one.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			openDownloadPage();
		}
	}

	private void openDownloadPage() {
		Uri uri = Uri.parse("http://www.course-app.example/m/app/download");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Passes this app's package as the browser application id, so the browser can reuse one
		// window for links from this app.
		intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
		startActivity(intent);
	}

	@Override
	public void onNetworkChanged(boolean connected) {
		// Reloads the home data whenever connectivity returns.
		if (connected) {
			loadData(0, false);
		}
	}

	@Override
	public void onLoginChanged() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Zero enter and exit animations make leaving this screen instant, here and in
		// closeActivity.
		overridePendingTransition(0, 0);
	}

	@Override
	public void closeActivity() {
		super.closeActivity();
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back must be pressed twice within two seconds to exit
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// For example, with the last toast at 10,000 ms, a press at 11,500 ms (1,500 ms later)
			// exits. A press at 12,500 ms instead shows the toast again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastHelper.showToast(ResourceIds.StringIds.press_exit);
				lastBackPressTime = System.currentTimeMillis();
				// Returning without calling super keeps this press from being dispatched any
				// further.
				return false;
			}
			Intent intent = new Intent();
			intent.setAction("close.all.activity");
			// Broadcasts "close.all.activity" before finishing this activity and resetting
			// ComponentManager; the exit press then still goes to super.
			MainApplication.helper.sendBroadcast(intent);
			finish();
			ComponentManager.reset();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onError(int ptrState, int module, String apiVersion, Response response) {
		super.onError(ptrState, module, apiVersion, response);
		PullToRefreshListView pullToRefreshVew = pullListView;
		if (pullToRefreshVew != null) {
			// Stops the refresh indicator when a request fails, as onComplete does on success.
			pullToRefreshVew.onRefreshComplete();
		}
	}

}
