/*
 * Shows the user's favorites in a pull-to-refresh list that pages through the server ten entries
 * at a time, keyed by creation timestamp. Each request is a RequestTask whose module is one of the
 * mode constants; parseResult turns the response's "detail" object into a FavoritePage and
 * onComplete merges it into collectionPage through applyPageData. Taps open an item by its view
 * type, while long presses show popups whose listener classes call back into deleteCollection or
 * startSharePicker, and a finished delete reloads the first page. A stored preference flag, read
 * and cleared in onCreate and onResume, forces a cache-skipping reload.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.jixue.adapter.CollectionAdapter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.DownloadCache;
import com.ixraren.jixue.model.FavoriteItem;
import com.ixraren.jixue.model.FavoritePage;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionListActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * Request modes, numbered 0 to 4 by chaining; each doubles as the RequestTask module id that
     * parseResult, onComplete and onError switch on. MODE_RELOAD comes out as 3, the same module
     * number deleteCollection uses.
     */
    private static final int MODE_REFRESH = 0;
    private static final int MODE_NEWER = MODE_REFRESH + 1;
    private static final int MODE_OLDER = MODE_NEWER + 1;
    private static final int MODE_RELOAD = MODE_OLDER + 1;
    private static final int MODE_NONE = MODE_RELOAD + 1;

    /**
     * Holds the merged pages; the adapter is built over its items list, and hasMore is taken from
     * the latest appended page.
     */
    FavoritePage collectionPage;
    private LinearLayout emptyLayout;
    PullToRefreshListView listView;
    private CollectionAdapter adapter;

    private IntentFilter filter;
    private LayoutInflater inflater;
    /**
     * The currently shown long-press popup; the menu listeners dismiss it after acting, checking
     * for null first.
     */
    PopupWindow popupWindow;

    /**
     * Long-press targets stashed for the copy and save-image actions, whose listeners receive only
     * this activity.
     */
    String selectedText;
    String selectedImageUrl;

    Handler refreshHandler = new CollectionListHandler(this);

    /**
     * Pull down reloads from the top, skipping the cache; pull up asks for the next older page,
     * starting from the last item's timestamp.
     */
    private OnRefreshListener2<ListView> refreshListener = new OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            requestFirstPage(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            requestPage(MODE_OLDER, 2, true);
        }

    };

    /**
     * When invoked, redraws the list and ends any refresh animation by sending message 4 to the
     * handler.
     */
    private BroadcastReceiver receiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();
            refreshHandler.sendEmptyMessage(4);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);

        inflateInto(this, Layout.activity_collection_list);
        findViewById(Id2.home).setOnClickListener(this);
        final TextView title = (TextView) findViewById(Id2.home_left);
        title.setText(StringIds.title_activity_collection_list);

        emptyLayout = (LinearLayout) findViewById(Id2.empty_layout);
        listView = (PullToRefreshListView) findViewById(Id2.collection_list);
        // Both pull directions are enabled; the inner list view gets a transparent cache hint and
        // selector and no dividers.
        listView.setMode(Mode.BOTH);
        listView.getRefreshableView().setCacheColorHint(0);
        listView.getRefreshableView().setSelector(new ColorDrawable(0));
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setOnItemLongClickListener(this);
        listView.setOnRefreshListener(refreshListener);
        collectionPage = new FavoritePage();
        adapter = new CollectionAdapter(collectionPage.items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first load skips the cache only when the refresh flag was set, and consuming the
        // flag here keeps the first onResume from requesting again.
        requestFirstPage(consumeRefreshFlag());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes reload the first page only when the flag has been set again since the last
        // check.
        final boolean needRefresh = consumeRefreshFlag();
        if (needRefresh)
            requestPage(MODE_REFRESH, 1, needRefresh);
    }

    /**
     * Read-and-clear: each time the flag is set it yields true once, so one set triggers one
     * reload.
     */
    private boolean consumeRefreshFlag() {
        final boolean needRefresh =
                PreferenceStore.getInstance().getBoolean("need_refresh_collections", false);
        if (needRefresh)
            PreferenceStore.getInstance().putBoolean("need_refresh_collections", false);
        return needRefresh;
    }

    private void requestFirstPage(boolean skipCache) {
        requestPage(MODE_REFRESH, 2, skipCache);
    }

    /**
     * Builds the paging query. Example: with items whose timestamps run from "900" down to "500",
     * a pull up sends created_at_ts=500, greater=0, limit=10, asking for entries before the last
     * one; MODE_NEWER would send 900 with greater=1. An empty list sends an empty timestamp.
     */
    private void requestPage(int mode, int responseType, boolean skipCache) {
        String timeStamp = "";
        String greater = null;
        boolean reset = false;

        switch (mode) {
            case MODE_NEWER:
                greater = "1";
                if (collectionPage.items.size() > 0) {
                    timeStamp = collectionPage.items.get(0).createdAtTs;
                }
                break;

            case MODE_OLDER:
                greater = "0";
                if (collectionPage.items.size() > 0) {
                    timeStamp = collectionPage.items.get(collectionPage.items.size() - 1).createdAtTs;
                }
                break;

            // A full refresh starts from an empty timestamp with greater=1 and sets reset on the
            // task.
            case MODE_REFRESH:
                reset = true;
                timeStamp = "";
                greater = "1";
                break;

            // MODE_RELOAD leaves the timestamp empty and greater null.
            case MODE_RELOAD:
                break;
        }

        final RequestTask task =
                new RequestTask(mode, ApiEndpoints.favoriteGetAllUrl, 2, this, responseType, reset)
                        .setSkipCache(skipCache);
        // Arguments alternate key and value; limit 10 sets the page size.
        task.executeTask("created_at_ts", timeStamp, "greater", greater,
                "limit", "10");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Home closes the screen; the retry button reloads the first page from the server,
        // skipping the cache.
        if (id == Id2.home)
            closeActivity();
        else if (id == Id2.retry)
            requestFirstPage(true);
    }

    @Override
    public void onError(int module, int type, String message, Response response) {
        super.onError(module, type, message, response);
        switch (module) {
            // A failed first-page load shows the retry view unless the inherited needsRefresh flag
            // is set; other modes only stop the animation.
            case MODE_REFRESH:
                if (!needsRefresh)
                    showRetry();
                break;

            default:
                break;
        }

        // Ending the refresh on every error keeps the pull header from staying in its loading
        // state.
        if (listView != null)
            listView.onRefreshComplete();
    }

    @Override
    public Object parseResult(Response response) {
        FavoritePage result = null;

        // Only the three listing modes are parsed; delete responses and any JSON error yield null,
        // which applyPageData's instanceof check then ignores.
        switch (response.module) {
            case MODE_REFRESH:
            case MODE_NEWER:
            case MODE_OLDER:
                try {
                    result = FavoritePage.fromJson(new JSONObject(response.result.resultString).getJSONObject("detail"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

        return result;
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);

        // Results are merged only when resultCode is 0; the refresh animation ends either way.
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case MODE_REFRESH:
                    // A refresh replaces the list: clear it, then append the first page.
                    collectionPage.items.clear();
                    applyPageData(response.result.payload, true);
                    break;

                case MODE_NEWER:
                    // Newer entries go in front of the current ones.
                    applyPageData(response.result.payload, false);
                    break;

                case MODE_OLDER:
                    applyPageData(response.result.payload, true);
                    break;

                // Module 3 is the delete request from deleteCollection; the list reloads from the
                // server rather than removing the row locally.
                case 3:
                    // a favorite was deleted
                    requestFirstPage(true);
                    break;

                default:
                    break;
            }
        }

        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Merges one page into collectionPage; addHead true appends at the end, false puts the new
     * page in front. Example: current [C, D] with new [A, B] gives [C, D, A, B] when true and [A,
     * B, C, D] when false.
     */
    private void applyPageData(Object result, boolean addHead) {
        if (result instanceof FavoritePage) {
            final FavoritePage pageResult = (FavoritePage) result;
            if (addHead) {
                // Only appends copy hasMore, so it follows the oldest page fetched.
                collectionPage.hasMore = pageResult.hasMore;
                collectionPage.items.addAll(pageResult.items);
            } else {
                // prepend new items
                pageResult.items.addAll(collectionPage.items);
                // The response's own list becomes collectionPage.items here, so the field then
                // refers to a different list object than before.
                collectionPage.items = pageResult.items;
            }
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();

            // The empty layout shows only when the merged list has no items.
            if (collectionPage.items.size() == 0)
                emptyLayout.setVisibility(View.VISIBLE);
            else
                emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // View type and item come from the same adapter the click reports, so position is read in
        // one indexing: 0 text, 1 image, 2 audio, 3 post, 4 lesson.
        final int type = ((Adapter) adapterView.getAdapter()).getItemViewType(position);
        final FavoriteItem item = (FavoriteItem) ((Adapter) adapterView.getAdapter()).getItem(position);
        switch (type) {
            case 0:
                // text
                final Intent intent = new Intent(this, TextViewActivity.class);
                intent.putExtra("text", item.text);
                startActivity(intent);
                break;

            case 1:
                // image
                final ArrayList<String> urls = new ArrayList<String>();
                urls.add(item.url);
                final Intent intent2 = new Intent(this, GalleryActivity.class);
                intent2.putStringArrayListExtra("image_url", urls);
                startActivity(intent2);
                break;

            case 2:
                // audio
                if (DownloadCache.getInstance().ensureCached(item.url, item.url)) {
                    final Intent audioIntent = new Intent(Intent.ACTION_VIEW);
                    final Uri uri = Uri.parse("file://" + FileUtils.getLocalPath(item.url, item.url));
                    audioIntent.setDataAndType(uri, "audio/MP3");
                    startActivity(audioIntent);
                } else {
                    ToastHelper.showToastText("下载中，请稍候···");
                }
                break;

            case 3:
                // tiezi
                if (item.deleted) {
                    deleteCollection(item.favoriteId);
                } else {
                    final Intent intent3 = new Intent(this, TieziDetailActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent3.putExtra("tiezi_id", String.valueOf(item.postId));
                    intent3.putExtra("source", 10);
                    startActivity(intent3);
                }
                break;

            case 4:
                // lesson
                if (item.deleted) {
                    deleteCollection(item.favoriteId);
                } else {
                    final Intent intent4 = new Intent(this, TupoCoursePlaybackActivity.class);
                    intent4.putExtra("course_id", String.valueOf(item.courseId));
                    startActivity(intent4);
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        final int type = ((Adapter) adapterView.getAdapter()).getItemViewType(position);
        final FavoriteItem item = (FavoriteItem) ((Adapter) adapterView.getAdapter()).getItem(position);

        // Text and image items get copy-or-save, forward and delete; audio gets delete only; posts
        // and lessons get forward and delete, and no popup at all once their source is deleted.
        switch (type) {
            case 0:
                selectedText = item.text;
                popupWindow =
                        DialogUtils.showTriActionPopup(inflater, view, StringIds.popup_copy_text, StringIds.popup_forward,
                                StringIds.popup_delete, new CollectionCopyTextClickListener(this), new ShareKindClickListener(this, item),
                                new CollectionRemoveMenuListener(this, item), 206, 40);
                break;

            case 1:
                selectedImageUrl = item.url;
                popupWindow =
                        DialogUtils.showTriActionPopup(inflater, view, StringIds.popup_save_image, StringIds.popup_forward,
                                StringIds.popup_delete, new ShareImageClickListener(this),
                                new ShareTypeClickListener(this, item), new CollectionRemoveMenuListener(this, item), 206, 40);
                break;

            case 2:
                popupWindow =
                        DialogUtils.showSingleActionPopup(this, view, StringIds.popup_delete,
                                new CollectionDeleteMenuListener(this, item), 100, 40);
                break;

            case 3:
                if (!item.deleted) {
                    popupWindow =
                            DialogUtils.showDualActionPopup(inflater, view, StringIds.popup_forward,
                                    StringIds.popup_delete, new CollectionForwardMenuListener(this, item),
                                    new CollectionRemoveMenuListener(this, item), 173, 40);
                }
                break;

            case 4:
                if (!item.deleted) {
                    popupWindow =
                            DialogUtils.showDualActionPopup(inflater, view, StringIds.popup_forward, StringIds.popup_delete,
                                    new CourseForwardMenuListener(this, item), new CollectionRemoveMenuListener(this, item), 173, 40);
                }
                break;
        }
        // Returning true consumes the long press so no item click follows it.
        return true;
    }

    /**
     * Opens the share target picker for the given type and parameter array, with request code 51.
     */
    void startSharePicker(int shareType, String[] params) {
        final Intent intent = IntentHelper.createShareIntent(this, shareType, 10, params);
        startActivityForResult(intent, 51);
    }

    @Override
    public void onSuccess(Response rsp) {
        super.onSuccess(rsp);
        onComplete(rsp);
    }

    /**
     * Posts the favorite id to the cancel endpoint as module 3; onComplete answers a successful
     * delete by reloading the first page.
     */
    void deleteCollection(int id) {
        final RequestTask task =
                new RequestTask(3, ApiEndpoints.favoriteCancelUrl, 2, this,
                        2);
        task.executeTask("shoucang_id", String.valueOf(id));
    }

}
