/*
 * Shows the home page's recommended study-group list in a pull-to-refresh list. It first fills the
 * list from a file-cached feed, or from a bundled asset, and then requests the first page from the
 * server. Responses come back through parseResult, which turns the "detail" JSON object into a
 * HomeFeed, and then onComplete: an initial load replaces recommendData, while a load-more appends
 * channels and updates offset and hasMore. recommendData is shared with RefreshListener, which
 * reads hasMore. The pendingRefresh flag, set on pause, makes onResume refetch the first page and
 * blocks the one-time guide overlay.
 */
package com.ixraren.xuetuan.home;

import com.ixraren.xuetuan.R;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.activity.XuetuanChatActivity;
import com.ixraren.jixue.activity.XuetuanDetailActivity;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.db.ContactDao;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.model.Channel;
import com.ixraren.xuetuan.model.HomeFeed;
import com.cybetor.data.prefs.PreferenceStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的推荐列表
 */
public class HomeRecommendFragment extends BaseLoadingFragment implements
        AdapterView.OnItemClickListener {

    /**
     * Same value as the message code that RefreshListener posts and RefreshHandler handles; both
     * of those use the literal 2.
     */
    private static final int MSG_REFRESH_LIST = 2;
    /**
     * 首次加载，清空列表数据
     */
    private static final int LOAD_TYPE_INITIAL = 0;
    /**
     * 加载更多，追加列表数据
     */
    private static final int LOAD_TYPE_MORE = 1;

    /**
     * 首页的课程数据
     */
    HomeFeed recommendData;
    /**
     * Null until onCreateView runs, so cached data applied in onCreate only reaches the list when
     * onCreateView calls setData.
     */
    private RecommendAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Sent as top_category with every request; it is restored from saved state or read from
     * GradeConfig.
     */
    private View rootView;
    /**
     * 当前的一级分类
     */
    private int topCategory;
    /**
     * True from the first onPause until an onResume that finds data; while it is true, showGuide
     * does nothing.
     */
    private boolean pendingRefresh = false;

    /**
     * Package-private so that RefreshListener can post the delayed end-of-refresh message.
     */
    Handler refreshHandler = new RefreshHandler(this);

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new RefreshListener(this);

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);


    /**
     * The index is stored under "index" in the arguments and is also passed straight to
     * setTabPosition.
     */
    public static HomeRecommendFragment newInstance(int index) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        fragment.setTabPosition(index);
        return fragment;
    }

    /**
     * Mode BOTH enables both gestures: pull down reloads the first page and pull up loads more.
     * The adapter gets the feed that onCreate may already have loaded from cache.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = createLayout(inflater, ResourceIds.Layout.fragment_home_title_tab_recommend);

        listView = (PullToRefreshListView) rootView.findViewById(ResourceIds.Id2.list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(refreshListener);
        adapter = new RecommendAdapter(getActivity());
        adapter.setData(recommendData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        return rootView;
    }


    /**
     * The receiver is registered and topCategory is set before loadCachedData runs, because
     * loadCachedData ends with a network request that sends topCategory.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("login.state.changed");
        MainApplication.helper.registerReceiver(loginReceiver, filter);
        if (savedInstanceState != null) {
            topCategory = savedInstanceState.getInt("top_category");
        } else {
            loadTopCategory();
        }
        loadCachedData();
    }

    /**
     * After a pause, the first page is refetched with a limit of min(offset, 30), so roughly the
     * amount already shown comes back. For example, offset 45 gives limit 30 and offset 12 gives
     * 12. Offset 0 gives limit 0, which sends no limit parameter. With no feed, the flag stays
     * set.
     */
    @Override
    public void onResume() {
        if (pendingRefresh && recommendData != null) {
            loadFirstPageWithLimit(false, Math.min(recommendData.offset, 30));
            pendingRefresh = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        pendingRefresh = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MainApplication.helper.unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("top_category", topCategory);
    }

    /**
     * A missing or empty cache file is filled from the bundled asset and written back, so later
     * starts hit the cache. Parse errors are swallowed, printed only in debug mode, and the
     * network load still runs.
     */
    private void loadCachedData() {
        String data = FileCache.getInstance().readFile("todaycourse");
        if (TextUtils.isEmpty(data)) {
            data = FileUtils.readAsset("cache/todaycourse");
            FileCache.getInstance().writeFile("todaycourse", data);
        }
        try {
            HomeFeed feed = HomeFeed.fromJson(new JSONObject(data).getJSONObject("detail"));
            applyCourseData(feed);
        } catch (Exception ex) {
            if (MainApplication.debugMode) {
                ex.printStackTrace();
            }
        }
        loadFirstPage(false);
    }

    void loadFirstPage(boolean skipCache) {
        loadPage(LOAD_TYPE_INITIAL, 1, skipCache);
    }

    private void loadFirstPageWithLimit(boolean skipCache, int limit) {
        loadPageWithLimit(LOAD_TYPE_INITIAL, 1, skipCache, limit);
    }

    /**
     * A limit of 0 means no "limit" parameter is sent.
     */
    void loadPage(int type, int page, boolean skipCache) {
        loadPageWithLimit(type, page, skipCache, 0);
    }

    /**
     * Initial loads call the recommend URL with top_category and an optional positive limit.
     * Load-more calls the more URL with top_category and the current feed's offset, so
     * recommendData must not be null here. Any other type creates no request. Each task is added
     * to the inherited tasks collection.
     */
    private void loadPageWithLimit(int type, int page, boolean skipCache, int limit) {
        RequestTask task = null;
        switch (type) {
            case LOAD_TYPE_INITIAL:
                if (limit > 0) {
                    task = new RequestTask(type, ApiEndpoints.homeRecommendXuetuanUrl, 1, this, page, true)
                            .setSkipCache(skipCache);
                    task.executeTask("top_category", topCategory,
                            "limit", limit);
                } else {
                    task = new RequestTask(type, ApiEndpoints.homeRecommendXuetuanUrl, 1, this, page, true)
                            .setSkipCache(skipCache);
                    task.executeTask("top_category", topCategory);
                }
                break;
            case LOAD_TYPE_MORE:
                int offset = recommendData.offset;
                task = new RequestTask(type, ApiEndpoints.homeMoreXuetuanUrl, 1,
                        this, page, false).setSkipCache(skipCache);
                task.executeTask("top_category", topCategory,
                        "offset", offset);
                break;
        }
        if (task != null) {
            tasks.add(task);
        }
    }

    /**
     * Both load types parse resultString and take its "detail" object. Malformed JSON and other
     * modules return null.
     */
    @Override
    public Object parseResult(Response resp) {
        switch (resp.module) {
            case LOAD_TYPE_INITIAL:
            case LOAD_TYPE_MORE:
                try {
                    JSONObject obj = new JSONObject(resp.result.resultString).getJSONObject("detail");
                    return HomeFeed.fromJson(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return null;
    }

    /**
     * After the base class handles a success, the response is passed on to the same handling as
     * onComplete.
     */
    @Override
    public void onSuccess(Response resp) {
        super.onSuccess(resp);
        onComplete(resp);
    }

    /**
     * Data is applied only when resultCode is 0, but the refresh indicator is stopped in every
     * case, so a failed pull does not stay spinning.
     */
    @Override
    public void onComplete(Response resp) {
        super.onComplete(resp);
        if (resp.result.resultCode == 0) {
            switch (resp.module) {
                case LOAD_TYPE_INITIAL:
                    applyCourseData(resp.result.payload);
                    break;
                case LOAD_TYPE_MORE:
                    mergeCourseData(resp.result.payload);
                    break;
            }
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Anything that is not a HomeFeed, such as null from a failed parse, is ignored. Otherwise the
     * whole feed is replaced and its next course time is broadcast. For userType 1, the charge
     * guide is chosen if there are charge channels, the normal guide if there are only channels,
     * and none if both are empty. The guide needs listView, so the cache load in onCreate never
     * shows it.
     */
    private void applyCourseData(Object obj) {
        if (obj instanceof HomeFeed) {
            HomeFeed feed = (HomeFeed) obj;
            recommendData = feed;
            if (adapter != null) {
                adapter.setData(recommendData);
            }
            Intent intent = new Intent("home.nextcoursetime");
            intent.putExtra("next_course_time",
                    (recommendData.nextCourseTime));
            MainApplication.helper.sendBroadcast(intent);
            if (MainApplication.userType == 1) {
                if (feed != null && listView != null) {
                    if (feed.chargeChannels.size() > 0) {
                        showGuide(listView, true);
                    } else if (feed.channels.size() > 0) {
                        showGuide(listView, false);
                    }
                }
            }
        }
    }

    /**
     * Only offset, hasMore and channels are taken from the new page; chargeChannels and other
     * fields of the existing feed are kept. The method relies on recommendData and adapter already
     * existing.
     */
    private void mergeCourseData(Object obj) {
        HomeFeed feed = (HomeFeed) obj;
        recommendData.offset = feed.offset;
        recommendData.hasMore = feed.hasMore;
        recommendData.channels.addAll(feed.channels);
        adapter.setData(recommendData);
    }

    /**
     * The list is released from its refreshing state on errors too.
     */
    @Override
    public void onError(int module, int resultCode, String errMsg, Response resp) {
        super.onError(module, resultCode, errMsg, resp);
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Only rows of view type 3 that hold a Channel react to a click. A type-0 channel with joined
     * == 1, or any channel with customStatus 2, opens the chat directly when the contact exists in
     * ContactDao; every other case opens the detail page. Type-1 channels log the charge event
     * with position and status, and all others log the today-course event.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecommendAdapter.ListItem item = (RecommendAdapter.ListItem) parent.getAdapter().getItem(position);
        if (item != null) {
            switch (item.viewType) {
                case 3:
                    if (item.data instanceof Channel) {
                        Channel channel = (Channel) item.data;
                        if ((channel.type == 0 && channel.joined == 1)
                                || channel.customStatus == 2) {
                            Contact contact = ContactDao.getInstance().getContact(channel.channelId);
                            if (contact != null) {
                                Intent intent = new Intent(getActivity(), XuetuanChatActivity.class);
                                intent.putExtra("source", 16);
                                intent.putExtra("contact", contact);
                                startActivity(intent);
                            } else {
                                openChannel(channel.channelId);
                            }
                        } else {
                            openChannel(channel.channelId);
                        }
                        if (channel.type == 1) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("channel_id", channel.getDisplayChannelId());
                            params.put("position", recommendData.chargeChannelIndex(channel));
                            params.put("status", channel.getCustomStatusText());
                            EventTracker.trackEventWithParams(getActivity(), "dian_recommend_xuetuan_charge", params);
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("channel_id", channel.getDisplayChannelId());
                            params.put("position", recommendData.channelIndex(channel));
                            EventTracker.trackEventWithParams(getActivity(), "dian_recommend_today_course", params);
                        }
                    }
                    break;
            }
        }
    }

    private void openChannel(String channelId) {
        Intent intent = new Intent(getActivity(), XuetuanDetailActivity.class);
        intent.putExtra("channel_id", channelId);
        getActivity().startActivity(intent);
    }

    /**
     * The top category is reread first, so a changed grade is sent with the new request; the file
     * cache is not read again.
     */
    @Override
    public void reloadAll() {
        loadTopCategory();
        loadFirstPage(false);
    }

    private void loadTopCategory() {
        topCategory = GradeConfig.getInstance().getHomeGradeScore();
    }

    /**
     * Shown at most once, because the preference flag is set after the popup. Positions are
     * integer arithmetic on screen width. For example, width 1080 gives guideHeight 308*1080/720 =
     * 462 px plus 138dp; menuHeight adds the title bar height. The button sits 20dp above
     * menuHeight. The content's top margin is menuHeight - 195*1080/720 = menuHeight - 292 px, and
     * its right margin is 33dp - 99 px.
     */
    private void showGuide(View parent, boolean showChargeGuide) {
        boolean isShown = PreferenceStore.getInstance().getBoolean("guide_home_xuetuan", false);
        FragmentActivity activity = getActivity();
        if (!isShown && activity != null && !pendingRefresh) {
            final LayoutInflater inflater = ResUtils.getInflater();
            View layout = inflater.inflate(ResourceIds.Layout.dialog_guide_home_xuetuan, null);
            ImageView guideBtn = (ImageView) layout.findViewById(ResourceIds.Id2.guide_btn);
            int guideHeight = 308 * MainApplication.screenWidth / 720 + ResUtils.dpToPx(138);
            int menuHeight = guideHeight + ((int) ResUtils.getDimension2(R.dimen.activity_title_height));
            ((RelativeLayout.LayoutParams) guideBtn.getLayoutParams()).topMargin = menuHeight - ResUtils.dpToPx(20);

            View content = layout.findViewById(ResourceIds.Id2.guide_content);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
            int rightMargin = ResUtils.dpToPx(33) - 66 * MainApplication.screenWidth / 720;
            params.topMargin = menuHeight - 195 * MainApplication.screenWidth / 720;
            params.rightMargin = rightMargin;
            if (showChargeGuide) {
                DialogUtils.showGuideOverlayPopup(activity, parent, layout, ResourceIds.Drawable2.mask_guide_home_xuetuan_charge);
                guideBtn.setImageResource(R.drawable.bg_guide_btn_xuetuan_charge);
            } else {
                DialogUtils.showGuideOverlayPopup(activity, parent, layout, ResourceIds.Drawable2.mask_guide_home_xuetuan_normal);
                guideBtn.setImageResource(R.drawable.bg_guide_btn_xuetuan_normal);
            }
            PreferenceStore.getInstance().putBoolean("guide_home_xuetuan", true);
        }
    }
}
