/*
 * Lists emoji packages fetched from appPackageUrl. parseResult turns the response's "detail"
 * object into a ResourcePackage list, which reaches onComplete as the result payload and replaces
 * the adapter's contents. A receiver for the "emotion.add" action is registered through
 * MainApplication.helper in onCreate and unregistered in onDestroy, so the two calls must stay
 * paired. A failed load shows a retry view unless needsRefresh is set, and retry reloads with the
 * cache skipped.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.EmojiPackageAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.model.ResourcePackage;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 显示扩展表情的Activity
 */
public class EmojiListActivity extends SwipeBackActivity {
    private static final int REQUEST_LOAD = 0;

    private ListView emojiList;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<ResourcePackage> emojiItems;

    EmojiPackageAdapter adapter;
    private BroadcastReceiver emojiAddReceiver = new EmojiListEmotionAddReceiver(this);
    private IntentFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateInto(this, ResourceIds.Layout.activity_extra_emoji_list);
        ((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_emoji);
        findViewById(ResourceIds.Id2.home).setOnClickListener(this);
        emojiList = (ListView) findViewById(ResourceIds.Id2.list);
        emojiItems = new ArrayList<ResourcePackage>();
        adapter = new EmojiPackageAdapter(this, emojiItems);
        emojiList.setAdapter(adapter);
        filter = new IntentFilter();
        filter.addAction("emotion.add");
        MainApplication.helper.registerReceiver(emojiAddReceiver, filter);
        loadEmojis(2, false);
    }

    @Override
    protected void onDestroy() {
        MainApplication.helper.unregisterReceiver(emojiAddReceiver);
        super.onDestroy();
    }

    /**
     * cache is passed to RequestTask unchanged; refresh maps to setSkipCache, which is false for
     * the first load and true for retry.
     */
    private void loadEmojis(int cache, boolean refresh) {
        new RequestTask(REQUEST_LOAD, ApiEndpoints.appPackageUrl, 2, this, cache, true).setSkipCache(refresh).executeTask();
    }

    private void onEmojisLoaded(Object obj) {
        try {
            // A null payload, such as parseResult returns after a JSON error, fails this check and
            // leaves the list as it was.
            if (obj instanceof ArrayList<?>) {
                emojiItems.clear();
                emojiItems.addAll((ArrayList<ResourcePackage>) obj);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ResourceIds.Id2.home) {
            closeActivity();
        } else if (id == ResourceIds.Id2.retry) {
            loadEmojis(2, true);
        }
    }

    @Override
    public Object parseResult(Response response) {
        JSONObject object;
        ArrayList<ResourcePackage> list = null;
        try {
            object = new JSONObject(response.result.resultString);
            list = ResourcePackage.parseList(object.getJSONObject("detail"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void onSuccess(Response response) {
        // Forwards the response to onComplete so that success is handled in one place.
        super.onSuccess(response);
        onComplete(response);
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case REQUEST_LOAD:
                    Object obj = response.result.payload;
                    onEmojisLoaded(obj);
                    break;
            }
        }

    }

    @Override
    public void onError(int requestType, int errorCode, String errorDesc, Response response) {
        super.onError(requestType, errorCode, errorDesc, response);
        switch (requestType) {
        case REQUEST_LOAD:
            if (!needsRefresh) {
                showRetry();
            }
            break;
        }
    }

}
