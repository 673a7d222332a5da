/*
 * Tab with a pull-to-refresh list of ForumHomeData, plus message and new-topic buttons in the
 * title bar. Data comes first from saved instance state, else from a cached JSON file, else from a
 * bundled asset. Network requests go through requestWenbaPage, parseResult and onComplete into
 * applyWenbaData, which replaces the data for a first page or appends it for more. Helper listener
 * classes call back into package-visible members, and the message receiver lives from onCreate to
 * onDestroy.
 */
package com.ixraren.xuetuan.hometab;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.intent.IntentCallback;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.wenba.adapter.ForumDialogAdapter;
import com.ixraren.wenba.adapter.WenbaTabAdapter;
import com.ixraren.wenba.model.ForumHomeData;
import com.ixraren.wenba.view.WenbaDialogView;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WenbaFragment extends BaseTabFragment {
	private PullToRefreshListView listView;
	private WenbaTabAdapter adapter;
	private ForumHomeData wenbaData;
	ImageView titleRightIcon;
	private ImageView titleRightLeftIcon;
	WenbaDialogView wenbaDialog;
	/**
	 * Set only by WenbaMsgReceiver and passed to the notice screen; it is not read from the
	 * "wenba_msg" preference.
	 */
	boolean hasWenbaMsg;
	/**
	 * Final with constant initializers, so both are compile-time constants usable as case labels.
	 * They are passed as the first RequestTask argument and compared with response.module in
	 * parseResult.
	 */
	private final int modeFirst = 0;
	private final int modeMore = 1;
	private BroadcastReceiver wenbaMsgReceiver=new WenbaMsgReceiver(this);
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener=new WenbaRefreshListener(this);
	private IntentCallback loginIntentListener=new WenbaLoginIntentListener(this);
	private IntentCallback courseIntentListener=new WenbaCourseIntentListener(this);
	private View.OnLongClickListener longClickListener=new WenbaLongClickListener(this);
	DialogInterface.OnClickListener serverDialogListener=new ServerSwitchDialogListener(this);
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			wenbaData = (ForumHomeData) savedInstanceState.getSerializable("wenba");
		}
		registerWenbaReceiver();
	}

	private void registerWenbaReceiver() {
		IntentFilter wenbaMsgFilter=new IntentFilter();
		wenbaMsgFilter.addAction("wenba.msg.new");
		wenbaMsgFilter.addAction("wenba.msg.none");
		MainApplication.helper.registerReceiver(wenbaMsgReceiver, wenbaMsgFilter);
	}

	@Override
	public void onUserChanged(boolean islogin) {
		if (islogin) {
			// A login forces a fresh first page that skips the cache.
			requestWenbaPage(0, 0, true);
		}
	}

	@Override
	public void onLoginChanged(boolean islogin) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("wenba", wenbaData);
	}

	public static BaseTabFragment newInstance(int position) {
		WenbaFragment f = new WenbaFragment();
		Bundle b = new Bundle();
		b.putInt("position", position);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onInflate(inflater);
		View view = inflater.inflate(ResourceIds.Layout.fragment_tabhost_wenba, null);
		initViews(view);
		setupList();
		return view;
	}

	private void initViews(View view) {
		titleRightIcon = (ImageView) view.findViewById(ResourceIds.Id2.title_right);
		titleRightLeftIcon = (ImageView) view.findViewById(ResourceIds.Id2.title_right_left);
		listView = (PullToRefreshListView) view.findViewById(ResourceIds.Id2.list_wenba);
		TextView text = (TextView) view.findViewById(ResourceIds.Id2.title_left);
		text.setText(ResourceIds.StringIds.tab_wenba);
		// The title tap and long press are wired only in debug mode; the long press opens the
		// server switch dialog.
		if (MainApplication.debugMode) {
			text.setOnClickListener(this);
			text.setOnLongClickListener(longClickListener);
		}
		wenbaDialog = (WenbaDialogView) view.findViewById(ResourceIds.Id2.wenba_dialog);
	}

	private void setupList() {
		// The icon starts from the stored flag, which defaults to false; later broadcasts change
		// it through WenbaMsgReceiver.
		boolean exist = PreferenceStore.getInstance().getBoolean("wenba_msg", false);
		if (exist) {
			titleRightIcon.setImageResource(ResourceIds.Drawable2.wenba_msg_has);
		} else {
			titleRightIcon.setImageResource(ResourceIds.Drawable2.wenba_msg_no);
		}
		titleRightLeftIcon.setImageResource(ResourceIds.Drawable2.title_icon_wenba_add_topic);
		titleRightIcon.setOnClickListener(this);
		titleRightLeftIcon.setOnClickListener(this);
		titleRightIcon.setVisibility(View.VISIBLE);
		titleRightLeftIcon.setVisibility(View.VISIBLE);
		adapter = new WenbaTabAdapter(context, loginIntentListener,courseIntentListener);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		listView.setOnRefreshListener(refreshListener);
		loadWenbaData();
	}

	private void loadWenbaData() {
		// Cached or asset data goes to the adapter only and is not kept in wenbaData, so
		// onLoadMore still sees null and requests the first page from the network.
		if (wenbaData == null) {
			FileCache fc = FileCache.getInstance();
			String json = fc.readFile("recommend_wenba");
			// When the file cache is empty, the bundled asset is read and written back, so the
			// next start finds the file.
			if (TextUtils.isEmpty(json)) {
				json = FileUtils.readAsset("cache/recommend_wenba");
				fc.writeFile("recommend_wenba", json);
			}
			try {
				JSONObject rootObj = new JSONObject(json);
				JSONObject dataObj = rootObj.getJSONObject("detail");
				ForumHomeData data = ForumHomeData.parse(dataObj);
				adapter.setData(data);
			} catch (Exception e) {
				if (MainApplication.debugMode)
					e.printStackTrace();
			}
		} else {
			adapter.setData(wenbaData);
		}
	}

	/**
	 * sysCache is passed through to RequestTask unchanged. isPull matters only for the first page,
	 * where it skips the cache. Example: with wenbaData.offset at 20, modeMore sends
	 * action=more_feed and offset=20; with no data yet it sends offset 1.
	 */
	void requestWenbaPage(int sysCache, int reqMode, boolean isPull) {
		final int isSystem = 1;
		RequestTask t = null;
		switch (reqMode) {
			case modeFirst:
				t = new RequestTask(reqMode, ApiEndpoints.forumHomeUrl, isSystem, this, sysCache, true).setSkipCache(isPull);
				t.executeTask();
				break;
			case modeMore:
				t = new RequestTask(reqMode, ApiEndpoints.forumHomeUrl, isSystem, this, sysCache);
				t.executeTask("action", "more_feed", "offset", (wenbaData == null ? 1 : wenbaData.offset));
				break;
			default:
				break;
		}
		tasks.add(t);
	}

	@Override
	public Object parseResult(Response response) {
		super.parseResult(response);
		ForumHomeData data = null;
		try {
			switch (response.module) {
			// 默认加载
				case modeFirst:
				case modeMore: {
					// loaded is set before parsing, so it is true even when the JSON below fails
					// and null is returned.
					loaded = true;
					JSONObject rootJson = new JSONObject(response.result.resultString);
					JSONObject dataJson = rootJson.getJSONObject("detail");
					data = ForumHomeData.parse(dataJson);
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void onSuccess(Response response) {
		super.onSuccess(response);
		// Success takes the same path as completion, so the refresh indicator stops and the
		// payload is applied.
		onComplete(response);
	}
	
	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// The indicator stops on every completion. Data is applied only when resultCode is 0, and
		// a modeMore response appends instead of replacing.
		stopRefresh();
		if (response.result.resultCode == 0) {
			applyWenbaData(response.result.payload, response.module == modeMore);
		}
	}

	private void applyWenbaData(Object data, boolean isMore) {
		if (data != null && data instanceof ForumHomeData) {
			ForumHomeData wenba = (ForumHomeData) data;
			if (wenba != null) {
				// Example: 10 feed items at offset 10 plus a more-page of 10 at offset 20 gives 20
				// items at offset 20. A more-page with no prior data is taken as it is.
				if (isMore) {
					if (wenbaData == null) {
						wenbaData = wenba;
					} else {
						wenbaData.offset = wenba.offset;
						wenbaData.feedList.addAll(wenba.feedList);
					}
				} else {
					wenbaData = wenba;
				}
				// adapter is null before onCreateView; the data is then kept and shown later by
				// loadWenbaData.
				if (adapter != null) {
					adapter.setData(wenbaData);
				}
			}
		}
	}

	private void stopRefresh() {
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onLoadMore() {
		// Requests only while no network data is held; once wenbaData is set, this does nothing.
		if (wenbaData == null) {
			requestWenbaPage(1, modeFirst, false);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ResourceIds.Id2.title_right) {
			// When logged in, it logs the event and opens the notice screen with the current
			// message flag; otherwise it opens login.
			if (MainApplication.userInfo.isLoggedIn()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("from", "问吧Tab页");
				EventTracker.trackEventWithParams(getActivity(), "dian_wenba_main_msg_version42", map);
				Intent intent = IntentHelper.createWenbaNoticeIntent(getContext(), hasWenbaMsg);
				startActivity(intent);
			} else {
				Intent loginIntent = IntentHelper.createLoginIntent(getActivity(), true, "问吧tab页");
				startActivity(loginIntent);
			}

		} else if (id == ResourceIds.Id2.title_right_left) {
			if (MainApplication.userInfo.isLoggedIn()) {
				// The forum dialog opens only once data with recommendForums has arrived; its
				// adapter lists publishForums and closes through WenbaDialogCloseListener.
				if (wenbaData != null && wenbaData.recommendForums != null) {
					wenbaDialog.setVisibility(View.VISIBLE);
					wenbaDialog.setup(ResUtils.getString2(ResourceIds.StringIds.wenba_dialog_title), new ForumDialogAdapter(context, wenbaData.publishForums, new WenbaDialogCloseListener(this)));
				}
			} else {
				Intent loginIntent = IntentHelper.createLoginIntent(getActivity(), true, "问吧tab页");
				startActivity(loginIntent);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 counts; request codes 24 and 25 come from the login and course
		// intent listeners.
		if (resultCode != 10) {
			return;
		}
		switch (requestCode) {
			case 24:
			case 25:
				//清除上次数据
				requestWenbaPage(1, modeFirst, true);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MainApplication.helper.unregisterReceiver(wenbaMsgReceiver);
	}
}
