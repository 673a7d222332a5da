/*
 * Lists a channel's notices in a pull-to-refresh list, asking the server for ten at a time and
 * caching the response under notices plus the channel id. onCreate fills the list from the cache
 * when it can, and reloads from the server when the cache is missing, unreadable or older than a
 * minute. Pull gestures go through NoticeRefreshListener into loadNotices. Responses reach
 * onComplete, where they are appended, re-sorted by type with the highest first, and broadcast as
 * notices.changed. Tapping a notice opens NoticeDetailActivity, and RESULT_OK from it or from the
 * publish screen triggers a full reload.
 */
package com.ixraren.jixue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.adapter.XuetuanNoticeAdapter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.model.Attachment;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeListActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    /**
     * Load types double as RequestTask request ids, so onComplete (response.module) and onError
     * (requestId) can tell the loads apart.
     */
    private static final int LOAD_REFRESH = 0;
    private static final int LOAD_FIRST_PAGE = 1;
    private static final int LOAD_MORE = 2;
    /**
     * Request codes for startActivityForResult.
     */
    private static final int REQUEST_CREATE = 3;
    private static final int REQUEST_DETAIL = 4;
    private static final int REQUEST_DELETE = 5;
    /**
     * Package-private because NoticeListHandler stops its refresh animation.
     */
    PullToRefreshListView noticeList;
    /**
     * Backing list for the adapter, kept sorted by type with the highest first.
     */
    private ArrayList<Attachment> notices;
    private XuetuanNoticeAdapter adapter;
    private String channelId;
    private int userRole;
    private TextView createButton;
    /**
     * Latest has_more value from the cache or server; NoticeRefreshListener reads it to decide
     * whether a pull-up requests another page.
     */
    boolean hasMore;
    /**
     * True once this load cycle has shown cached or server data. It decides whether a failed
     * refresh shows retry and whether a response is written to the cache.
     */
    private boolean cacheLoaded;
    /**
     * Whether refreshNotices must still send a request after trying the cache.
     */
    private boolean needsRefresh2;
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener
            = new NoticeRefreshListener(this);
    /**
     * Message 5 on this handler ends the pull animation.
     */
    Handler handler = new NoticeListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateInto(this, ResourceIds.Layout.activity_xuetuan_notice_list);
        this.findViewById(ResourceIds.Id2.home).setOnClickListener(this);
        TextView homeLeft = (TextView) this.findViewById(ResourceIds.Id2.home_left);
        homeLeft.setText(ResourceIds.StringIds.title_activity_xuetuan_notice_list);
        this.createButton = (TextView) this.findViewById(ResourceIds.Id2.name_right);
        this.createButton.setOnClickListener(this);
        this.createButton.setText(ResourceIds.StringIds.create);
        Intent intent = this.getIntent();
        this.channelId = intent.getStringExtra("channel_id");
        this.userRole = intent.getIntExtra("current_user_role", 0);
        if (this.userRole == 4) {
            this.createButton.setVisibility(View.VISIBLE);
        }

        this.noticeList = (PullToRefreshListView) this.findViewById(ResourceIds.Id2.notice_list);
        // BOTH enables pull-down and pull-up, and these are routed to refreshListener.
        this.noticeList.setMode(PullToRefreshBase.Mode.BOTH);
        this.noticeList.setOnRefreshListener(this.refreshListener);
        this.notices = new ArrayList<>();
        // The adapter holds this same list object, so adding items and calling
        // notifyDataSetChanged is enough to update the screen.
        this.adapter = new XuetuanNoticeAdapter(this.notices);
        this.noticeList.setAdapter(this.adapter);
        this.noticeList.setOnItemClickListener(this);
        // Initial load, with the cache tried first.
        this.refreshNotices(false);
    }

    /**
     * requestMode stays 2 when nothing usable is cached and becomes 1 when a stale cache is
     * already on screen; a cache younger than a minute sends no request. With refresh true the
     * cache is skipped, and the list is cleared when the response arrives.
     */
    private void refreshNotices(boolean refresh) {
        this.cacheLoaded = false;
        byte requestMode = 2;
        if (refresh) {
            this.loadNotices(LOAD_REFRESH, 2);
        } else {
            // refresh is always false in this branch.
            this.needsRefresh2 = refresh;
            String cached = FileCache.getInstance().readCacheFile("notices" + this.channelId);
            if (TextUtils.isEmpty(cached)) {
                this.needsRefresh2 = true;
            } else {
                try {
                    this.parseNoticesJson(cached);
                    this.cacheLoaded = true;
                    File cacheFile = new File(FileUtils.getCacheFilePath("notices" + this.channelId));
                    // reload when the cached list is older than a minute
                    if (System.currentTimeMillis() - cacheFile.lastModified() > 60000L) {
                        this.needsRefresh2 = true;
                        requestMode = 1;
                    }
                } catch (Exception e) {
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }

                    // Notices added before the parse failed stay in the list until a successful
                    // LOAD_REFRESH response clears it.
                    this.needsRefresh2 = true;
                }
            }

            if (this.needsRefresh2) {
                this.loadNotices(LOAD_REFRESH, requestMode);
            }
        }

    }

    /**
     * Builds the list request with limit 10. For stored types 9, 7 and 4: LOAD_REFRESH sends index
     * -1 with greater 0, LOAD_FIRST_PAGE sends index 9 with greater 1, and LOAD_MORE sends index 4
     * with greater 0. With an empty list, index stays -1.
     */
    void loadNotices(int loadType, int requestMode) {
        String defaultGreater = null;
        int index = -1;
        String greater;
        switch (loadType) {
            case LOAD_REFRESH:
                defaultGreater = "0";
                greater = "0";
                break;
            case LOAD_FIRST_PAGE:
                greater = "1";
                if (this.notices.size() > 0) {
                    index = this.notices.get(0).type;
                }
                break;
            case LOAD_MORE:
                greater = "0";
                if (this.notices.size() > 0) {
                    index = this.notices.get(this.notices.size() - 1).type;
                }
                break;
            default:
                greater = defaultGreater;
        }

        (new RequestTask(loadType, ApiEndpoints.xuetuanNoticeListUrl, 2, this, requestMode)).executeTask("channel_id", this.channelId, "index", String.valueOf(index), "greater", greater, "limit", "10");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.Id2.home) {
            this.closeActivity();
        } else if (id == ResourceIds.Id2.name_right) {
            // The publish screen gets the channel id, and REQUEST_CREATE brings its result back to
            // onActivityResult.
            Intent intent = new Intent(this, PublishNoticeActivity.class);
            intent.putExtra("channel_id", this.channelId);
            this.startActivityForResult(intent, REQUEST_CREATE);
        } else if (id == ResourceIds.Id2.retry) {
            // Retry always starts a full refresh with request mode 2.
            this.loadNotices(LOAD_REFRESH, 2);
        }

    }

    @Override
    public void onError(int requestId, int errorCode, String message, Response response) {
        super.onError(requestId, errorCode, message, response);
        // Only a failed full refresh is handled: retry is shown if nothing is on screen, and the
        // pull animation is stopped.
        switch (requestId) {
            case LOAD_REFRESH:
                if (!this.cacheLoaded) {
                    this.showRetry();
                }

                this.noticeList.onRefreshComplete();
            default:
        }
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case LOAD_REFRESH:
                    // The refresh case falls through into default after clearing, so a full
                    // refresh replaces the list while the other load types append to it.
                    this.notices.clear();
                default:
                    try {
                        JSONObject detail = new JSONObject(response.result.resultString).getJSONObject("detail");
                        this.parseNotices(detail);
                        // The cache is written by every full refresh, and otherwise only once per
                        // load cycle, with the first successful page. A later load-more page does
                        // not overwrite it.
                        if (!this.cacheLoaded || response.module == LOAD_REFRESH) {
                            FileCache.getInstance().writeCacheFile("notices" + this.channelId, detail.toString());
                            this.cacheLoaded = true;
                        }
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                    }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from either the publish screen or the detail screen means the list changed,
        // so everything is reloaded from the server.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CREATE:
                case REQUEST_DETAIL:
                    this.refreshNotices(true);
                    this.needsRefresh2 = true;
                default:
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped notice's url, fileName and type become the detail screen's title, text and
        // index. Source 18 makes that screen show them without a request.
        Attachment item = (Attachment) ((Adapter) parent.getAdapter()).getItem(position);
        Intent intent = new Intent(this, NoticeDetailActivity.class);
        intent.putExtra("channel_id", this.channelId);
        intent.putExtra("current_user_role", this.userRole);
        intent.putExtra("title", item.url);
        intent.putExtra("text", item.fileName);
        intent.putExtra("index", item.type);
        intent.putExtra("source", 18);
        this.startActivityForResult(intent, REQUEST_DETAIL);
    }

    private void parseNoticesJson(String json) throws Exception {
        this.parseNotices(new JSONObject(json));
    }

    /**
     * has_more is read first, so a response without it fails before any notice is added. After
     * appending the whole array, the list is re-sorted, the adapter is refreshed, the pull
     * animation ends and notices.changed is broadcast.
     */
    private void parseNotices(JSONObject lachestObj) throws Exception {
        this.hasMore = lachestObj.getBoolean("has_more");
        JSONArray noticeArray = lachestObj.getJSONArray("notices");
        if (noticeArray != null) {
            for (int i = 0; i < noticeArray.length(); ++i) {
                this.notices.add(ApiJsonParser.parseNotice(noticeArray.getJSONObject(i)));
            }

            // Re-sorting after every append keeps the order by type, whichever page arrived.
            this.sortNotices(this.notices);
            this.adapter.notifyDataSetChanged();
            this.noticeList.onRefreshComplete();
            Intent changed = new Intent("notices.changed");
            // Sent through MainApplication.helper after every parse, whether the notices came from
            // the cache or the server.
            MainApplication.helper.sendBroadcast(changed);
        }

    }

    private void sortNotices(ArrayList<Attachment> list) {
        Collections.sort(list, new NoticeDateComparator(this));
    }

}
