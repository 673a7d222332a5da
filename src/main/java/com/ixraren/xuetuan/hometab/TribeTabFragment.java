/*
 * Shows the tribe tab as a two-page pager: page 0 is a pull-to-refresh feed of posts, page 1 the
 * tribe lists. Data comes from RequestTask calls that report back to this fragment; onSuccess
 * forwards to onComplete, which either replaces all lists from a parsed TribeDetail or appends
 * more posts, then refreshes the views. The package's adapters, row listeners and receivers hold
 * the fragment and read its package-private fields, such as dongtaiList, pendingTieziId and the
 * indicators, so those fields are shared state.
 */
package com.ixraren.xuetuan.hometab;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.AppManager;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.jixue.data.json.Tribe;
import com.ixraren.jixue.data.json.TribeDetail;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.widget.self.HorizontalListView;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;

import java.util.ArrayList;

import org.json.JSONObject;

public class TribeTabFragment extends BaseTabFragment {
	private ImageView titleRightIcon;
	private ViewPager pager;
	private PullToRefreshListView clanListView;
	private ListView myClanListView;
	private HorizontalListView hotClanList;
	private TextView hotTribeTab, statusTribeTab;
	/**
	 * Colored by TribePageChangeListener to mark the selected page, and used as anchors for the
	 * guide popups.
	 */
	View leftIndicator, rightIndicator;
	private ClanPagerAdapter pagerAdapter;

	private final int TAB_DONGTAI = 0;
	private final int TAB_CLAN = 1;
	private final int TAB_COUNT = 2;

	/**
	 * Set together by applyData from one parsed TribeDetail; the adapters read these fields on
	 * each call, so assigning new lists takes effect once the views are notified.
	 */
	TribeDetail clanPageData;
	ArrayList<Tribe> hotClans;
	ArrayList<Tribe> myClans;
	ArrayList<ForumPost> dongtaiList;

	AlertDialog confirmDialog;

	private final int REQUEST_CLANS = 20;
	private final int REQUEST_MORE = 21;

	private final int REQUEST_SHARE = 30;

	/**
	 * Its success reply is rebroadcast as delete_tiezi, which tribeReceiver also listens for, so a
	 * delete leads to a full reload.
	 */
	private final int REQUEST_DELETE_TIEZI = 100;

	private BroadcastReceiver tribeReceiver = new TribeRefreshReceiver(this);

	private PopupWindow guidePopup;

	private BaseAdapter dongtaiAdapter = new DongtaiAdapter(this);
	// hotClanAdapter fills the strip of logos in my_clan from myClans, myClanAdapter the list under
	// it from hotClans, as the adapters read them; each list's click listener reads the same list.
	private BaseAdapter hotClanAdapter = new AvatarAdapter(this);
	private BaseAdapter myClanAdapter = new ClanAdapter(this);

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullRefreshListener(this);

	View.OnClickListener positiveListener = new DeleteClickListener(this);
	View.OnClickListener negativeListener = new DismissClickListener(this);
	private View.OnLongClickListener titleLongClickListener = new CopyLongClickListener(this);
	/**
	 * Id of the post awaiting delete confirmation, set by PostDeleteClickListener before the
	 * confirm dialog opens.
	 */
	String pendingTieziId;
	DialogInterface.OnClickListener dialogClickListener = new ServerSwitchListener(this);

	public TribeTabFragment() {

	}

	public static BaseTabFragment newInstance(int position) {
		TribeTabFragment fragment = new TribeTabFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Null-checked because clanListView stays null until page 0 is built; it ends the pull
	 * indicator and notifies the three list adapters in place.
	 */
	private void refreshAll() {
		if (clanListView != null)
			clanListView.onRefreshComplete();
		if (hotClanAdapter != null)
			hotClanAdapter.notifyDataSetChanged();
		if (myClanAdapter != null)
			myClanAdapter.notifyDataSetChanged();
		if (dongtaiAdapter != null)
			dongtaiAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hotClans = new ArrayList<Tribe>();
		myClans = new ArrayList<Tribe>();
		dongtaiList = new ArrayList<ForumPost>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onInflate(inflater);
		View root = inflater.inflate(Layout.fragment_tabhost_tribe, null);
		bindViews(root);
		initPager();

		// The first load may show cached data before the network answer; later reloads pass true
		// to skip the cache.
		loadClans(false);
		return root;
	}

	private void bindViews(View root) {
		TextView tvTitle = (TextView) root.findViewById(Id2.title_left);
		tvTitle.setText(StringIds.tab_tribe);
		// Title taps are wired only in debug mode: a tap opens the app settings through onClick,
		// and a long press goes to the copy listener.
		if (MainApplication.debugMode) {
			tvTitle.setOnClickListener(this);
			tvTitle.setOnLongClickListener(titleLongClickListener);
		}
		titleRightIcon = (ImageView) root.findViewById(Id2.title_right);
		hotTribeTab = (TextView) root.findViewById(Id2.hot_tribe);
		statusTribeTab = (TextView) root.findViewById(Id2.status_tribe);
		leftIndicator = root.findViewById(Id2.tribe_indicator_left);
		rightIndicator = root.findViewById(Id2.tribe_indicator_right);
		pager = (ViewPager) root.findViewById(Id2.pager);
		statusTribeTab.setOnClickListener(this);
		titleRightIcon.setOnClickListener(this);
		hotTribeTab.setOnClickListener(this);
	}

	private void initPager() {
		hotTribeTab.setText(ResUtils.getString2(StringIds.tab_tribe));
		titleRightIcon.setImageResource(Drawable2.selector_tribe_msg);

		pagerAdapter = new ClanPagerAdapter();
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new TribePageChangeListener(this));
		// Registered here and unregistered in onDestroy; the two must stay paired or a receiver is left
		// behind.
		registerReceivers();
	}

	/**
	 * The DEFAULT category matches the one onComplete adds to its own delete_tiezi broadcast, so
	 * that broadcast reaches this filter.
	 */
	private void registerReceivers() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction("join_tribe");
		filter.addAction("exit_tribe");
		filter.addAction("send_tiezi");
		filter.addAction("delete_tiezi");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		MainApplication.helper.registerReceiver(tribeReceiver, filter);
	}

	@Override
	public void onLoginChanged(boolean shouldWarning) {
		// Shows the right title icon only when shouldWarning is true, then reloads without cache
		// whatever the value.
		titleRightIcon.setVisibility(shouldWarning ? View.VISIBLE : View.GONE);
		loadClans(true);
	}

	/**
	 * Only the clan and more modules are parsed into a TribeDetail; any other module, or JSON that
	 * fails to parse, yields null.
	 */
	@Override
	public Object parseResult(Response r) {
		Object result = null;
		switch (r.module) {
		case REQUEST_CLANS:
		case REQUEST_MORE:
			try {
				result = parseClanData(r.result.resultString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return result;
	}

	/**
	 * Uses the saved recommend_tribe file and falls back to the bundled asset copy when that file
	 * is missing or empty. A parse failure leaves the lists as they were and is printed only in
	 * debug mode.
	 */
	private void loadCache() {
		String response = FileCache.getInstance().readFile("recommend_tribe");
		if (TextUtils.isEmpty(response))
			response = FileUtils.readAsset("cache/recommend_tribe");
		try {
			applyData(parseClanData(response));
		} catch (Exception e) {
			if (MainApplication.debugMode) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * A value that is not a TribeDetail, such as null, changes no list but still refreshes the
	 * views. With the pager adapter present, its notify rebuilds every page because
	 * getItemPosition returns POSITION_NONE, which also re-evaluates the empty tip and the my_clan
	 * section.
	 */
	private void applyData(Object data) {
		if (data instanceof TribeDetail) {
			clanPageData = (TribeDetail) data;
			hotClans = clanPageData.hotTribes;
			myClans = clanPageData.myTribes;
			dongtaiList = clanPageData.posts;
		}
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		} else {
			refreshAll();
		}
	}

	/**
	 * For example, loadClans(false) while logged out shows the cache and then requests; when
	 * logged in, or with skipCache true, it only requests.
	 */
	void loadClans(boolean skipCache) {
		if (!MainApplication.userInfo.isLoggedIn() && !skipCache) {
			loadCache();
		}
		requestClans(0, skipCache);
	}

	private void requestClans(int startIndex, boolean skipCache) {
		new RequestTask(REQUEST_CLANS, ApiEndpoints.buluoUrl, 1, this, startIndex, true).setSkipCache(
				skipCache)
				.executeTask();
	}

	/**
	 * Asks for posts after offset_id; the reply arrives as REQUEST_MORE and is appended by
	 * appendMore.
	 */
	void loadMore(String offset) {
		new RequestTask(REQUEST_MORE, ApiEndpoints.buluoUrl, 1, this, 1).executeTask("offset_id", offset);
	}

	/**
	 * Expects clanPageData from an earlier REQUEST_CLANS reply, since it writes the new offsetId
	 * into it. Posts go on the end and the adapters are notified in place, so the pages are not
	 * rebuilt as they are in applyData.
	 */
	private void appendMore(Object data) {
		if (data instanceof TribeDetail) {
			TribeDetail myPageData = (TribeDetail) data;
			clanPageData.offsetId = myPageData.offsetId;
			dongtaiList.addAll(myPageData.posts);
		}
		refreshAll();
	}

	private Object parseClanData(String response) throws Exception {
		return TribeDetail.parse(new JSONObject(response));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == Id2.status_tribe) {
			pager.setCurrentItem(TAB_DONGTAI);
		} else if (id == Id2.hot_tribe) {
			pager.setCurrentItem(TAB_CLAN);
		} else if (id == Id2.title_right) {
			// the right title icon has no action here
		} else if (id == Id2.retry) {
			loadClans(true);
		} else if (id == Id2.title_left) {
			// Only reached in debug mode, the only case in which bindViews sets this fragment as
			// the title's click listener.
			AppManager.openAppSettings(getActivity().getPackageName());
		}
	}

	@Override
	public void onDestroy() {
		// Also dismisses any guide popup still showing, so it does not outlive the fragment.
		MainApplication.helper.unregisterReceiver(tribeReceiver);
		if (guidePopup != null)
			guidePopup.dismiss();
		super.onDestroy();
	}

	@Override
	public void onUserChanged(boolean isLogin) {
		if (isLogin) {
			loadClans(true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// Only replies with resultCode 0 are acted on; for list loads, the pull indicator is ended
		// after the data is applied.
		if (response.result.resultCode == 0) {
			switch (response.module) {
			case REQUEST_CLANS:
				applyData(response.result.payload);
				if (clanListView != null)
					clanListView.onRefreshComplete();
				break;
			case REQUEST_MORE:
				appendMore(response.result.payload);
				if (clanListView != null)
					clanListView.onRefreshComplete();
				break;
			case REQUEST_DELETE_TIEZI:
				Intent broadcast = new Intent();
				broadcast.setAction("delete_tiezi");
				broadcast.addCategory(Intent.CATEGORY_DEFAULT);
				MainApplication.helper.sendBroadcast(broadcast);
				break;
			}

		}
	}

	@Override
	public void onError(int errorType, int errorCode, String errorMsg, Response r) {
		super.onError(errorType, errorCode, errorMsg, r);
		if (clanListView != null)
			clanListView.onRefreshComplete();
	}

	@Override
	public void onSuccess(Response r) {
		// Forwards to onComplete, so a success runs both base hooks and then the module handling.
		super.onSuccess(r);
		onComplete(r);
	}

	/**
	 * Each page's guide appears at most once: its preference flag is set right after the popup is
	 * shown, and nothing shows while context is null. The x offset is screenWidth/4 minus half of
	 * dpToPx(144); with screenWidth 1080 and dpToPx(144) returning 432, that is 270 - 216 = 54.
	 */
	public void showGuide(int position) {
		switch (position) {
		case TAB_DONGTAI:
			if (!PreferenceStore.getInstance().getBoolean("guide_tribe_host_dongtai", false) && context != null) {
				guidePopup = DialogUtils.showGuidePopup(context, leftIndicator, Drawable2.guide_popup_normal,
						StringIds.guide_tribe_host_dongtai,
						(MainApplication.screenWidth / 4) - (ResUtils.dpToPx(144) / 2), 0);
				PreferenceStore.getInstance().putBoolean("guide_tribe_host_dongtai", true);
			}
			break;
		case TAB_CLAN:
			if (!PreferenceStore.getInstance().getBoolean("guide_tribe_host_buluo", false) && context != null) {
				guidePopup = DialogUtils.showGuidePopup(context, rightIndicator, Drawable2.guide_popup_normal,
						StringIds.guide_tribe_host_buluo,
						(MainApplication.screenWidth / 4) - (ResUtils.dpToPx(144) / 2), 0);
				PreferenceStore.getInstance().putBoolean("guide_tribe_host_buluo", true);
			}
			break;
		}
	}

	/**
	 * Builds each page's view on demand and binds the fragment's lists and adapters to it; the
	 * page view itself is returned as the page's key.
	 */
	class ClanPagerAdapter extends PagerAdapter {
		final TribeTabFragment fragment = TribeTabFragment.this;

		private ClanPagerAdapter() {

		}

		@Override
		public int getCount() {
			return TAB_COUNT;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View root = null;
			switch (position) {
			case TAB_DONGTAI:
				root = View.inflate(getActivity(), Layout.clan_page_left, null);
				LinearLayout emptyTip = (LinearLayout) root.findViewById(Id2.clan_empty);
				// Page 0 stores its list in clanListView, which refreshAll, onComplete and onError
				// use to end the pull indicator.
				clanListView = (PullToRefreshListView) root.findViewById(Id2.clan_list_view);
				clanListView.setMode(PullToRefreshBase.Mode.BOTH);
				((ListView) clanListView.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
				clanListView.setOnRefreshListener(refreshListener);
				clanListView.setVisibility(View.VISIBLE);
				clanListView.setAdapter(dongtaiAdapter);
				// Read only when the page is built; a later data change reaches this tip only
				// through the page rebuild that POSITION_NONE causes.
				if (dongtaiList == null || dongtaiList.size() == 0) {
					emptyTip.setVisibility(View.VISIBLE);
				} else {
					emptyTip.setVisibility(View.GONE);
				}
				break;
			case TAB_CLAN:
				root = View.inflate(getActivity(), Layout.clan_page_right, null);
				hotClanList = (HorizontalListView) root.findViewById(Id2.horizontal_list_view);
				hotClanList.setAdapter(hotClanAdapter);
				// Here this is the pager adapter, not the fragment; its fragment field leads back
				// to the fragment.
				hotClanList.setOnItemClickListener(new TribeItemClickListener(this));
				RelativeLayout myClan = (RelativeLayout) root.findViewById(Id2.my_clan);
				// The my_clan section shows only for a logged-in user with at least one entry in
				// myClans.
				if (myClans == null || myClans.size() == 0 || !MainApplication.userInfo.isLoggedIn()) {
					myClan.setVisibility(View.GONE);
				} else {
					myClan.setVisibility(View.VISIBLE);
				}
				myClanListView = (ListView) root.findViewById(Id2.clan_list_view);
				myClanListView.setAdapter(myClanAdapter);
				myClanListView.setOnItemClickListener(new ClanItemClickListener(this));
				break;
			}
			container.addView(root);
			return root;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Makes the pager treat every page as gone on each notifyDataSetChanged, so
			// applyData's notify destroys and rebuilds both pages.
			return POSITION_NONE;
		}
	}

	class ClanHeaderHolder {
		public ImageView avatar, badge;
		public TextView titleText, subtitleText, countText, statusText;
	}

	/**
	 * Filled once per new row view by DongtaiAdapter and kept in the view's tag; as an inner
	 * class, it is created through a fragment instance.
	 */
	class DongtaiHolder {
		public ImageView avatar, topicPic, loveIcon, deleteIcon;
		public TextView userName, lastTime, picCount;
		public TextView clanTitle, clanIntro, commentCount, loveCount;
		public RelativeLayout introsLayout, picLayout;
		public LinearLayout loveLayout;
	}

	class CoverHolder {
		ImageView cover;
	}
}
