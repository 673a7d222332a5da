/*
 * Shows the teacher list for a user passed in through the intent, reading a cached JSON copy first
 * and falling back to the network. loadTeachers chooses between cache and request, and
 * requestTeachers starts an async RequestTask whose result arrives in onComplete or onError. Both
 * paths feed parseTeachers, which refills the shared teachers list for the adapter, while two
 * flags carry state between a load and its callbacks.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.ContactSearchAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTeacherListActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    /**
     * Module code for the teacher list request; onComplete and onError act only on responses
     * carrying this value.
     */
    private static final int DEFAULT_LOAD_CODE = 0;

    /* views */
    private TextView titleView;
    private ListView teacherListView;

    /* request perams */
    private int userId;
    private boolean isSelf;

    private ArrayList<Contact> teachers;
    private ContactSearchAdapter teacherAdapter;
    /**
     * needsNetworkRefresh tells onComplete to write the response to the cache; loadedFromCache
     * tells onError a list is already shown, so no retry prompt is needed.
     */
    private boolean needsNetworkRefresh, loadedFromCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateInto(this, ResourceIds.Layout.activity_my_teacher_list);
        findViewById(ResourceIds.Id2.home).setOnClickListener(this);
        titleView = (TextView) findViewById(ResourceIds.Id2.home_left);

        userId = getIntent().getIntExtra("user_id", 0);
        isSelf = getIntent().getBooleanExtra("isself", false);

        if (isSelf) {
            titleView.setText("我的老师");
        } else {
            titleView.setText("Ta的老师");
        }

        teacherListView = (ListView) findViewById(ResourceIds.Id2.teacher_list);

        teachers = new ArrayList<Contact>();
        teacherAdapter = new ContactSearchAdapter();
        teacherListView.setAdapter(teacherAdapter);
        teacherListView.setOnItemClickListener(this);

        // Tries the cache first; a request is made only if the cache is missing, unreadable or
        // stale.
        loadTeachers(false);
    }

    private void loadTeachers(boolean forceNetwork) {
        // Passed to RequestTask as its last argument: it stays 2 for forced loads and missing or
        // unparsable caches, and becomes 1 only for a readable cache older than a minute.
        int netCode = 2;
        loadedFromCache = false;
        if (forceNetwork) {
            requestTeachers(DEFAULT_LOAD_CODE, 2);
            // 强制网络读取数据时，不用继续执行缓存读取数据
            return;
        }

        // forceNetwork is always false here, so this clears any flag left from an earlier load.
        needsNetworkRefresh = forceNetwork;
        /* 加载缓存 */
        String cacheJson = FileCache.getInstance().readCacheFile(
                "teachers" + userId);

        if (TextUtils.isEmpty(cacheJson)) {
            needsNetworkRefresh = true;
        } else {
            try {
                parseTeachers(cacheJson);
                loadedFromCache = true;
                // 数据在1分钟内有效
                long cacheDuration = 60 * 1000L;
                File cacheFile = new File(FileUtils.getCacheFilePath("teachers" + userId));
                // Example: a cache written 90 s ago gives 90000 > 60000, so the cached list stays
                // shown and a refresh is requested with code 1; at 30 s no request is made.
                if (System.currentTimeMillis() - cacheFile.lastModified() > cacheDuration) {
                    needsNetworkRefresh = true;
                    netCode = 1;
                }
            } catch (Exception e) {
                if (MainApplication.debugMode) {
                    e.printStackTrace();
                }

                // 缓存文件解析错误
                needsNetworkRefresh = true;
            }
        }

        if (needsNetworkRefresh) {
            requestTeachers(DEFAULT_LOAD_CODE, netCode);
        }
    }

    /**
     * Sends user_id as the only parameter; the reply comes back through onComplete or onError
     * tagged with requestCode.
     */
    private void requestTeachers(int requestCode, int forceNet) {
        new RequestTask(requestCode,
                ApiEndpoints.studentContactGetUrl, 2, this, forceNet)
                .execute("user_id", String.valueOf(userId));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ResourceIds.Id2.home) {
            closeActivity();
        } else if (id == ResourceIds.Id2.retry) {
            // The retry view bypasses the cache and always goes to the network.
            loadTeachers(true);
        }
    }

    @Override
    public void onComplete(Response resp) {
        super.onComplete(resp);
        // A non-zero result code is ignored here, leaving whatever list is currently shown.
        if (resp.result.resultCode != 0) {
            return;
        }

        int module = resp.module;
        switch (module) {
            case DEFAULT_LOAD_CODE:
                try {
                    // Only the detail object is parsed and cached, which is why the cache path
                    // parses the stored string directly as that object.
                    JSONObject detailJson = new JSONObject(resp.result.resultString).getJSONObject("detail");

                    parseTeachers(detailJson);
                    // The response is cached only when this load asked for a refresh; the flags
                    // then record that a list is shown and nothing is pending.
                    if (needsNetworkRefresh) {
                        FileCache.getInstance().writeCacheFile(
                                "teachers" + userId, detailJson.toString());
                        loadedFromCache = true;
                        needsNetworkRefresh = false;
                    }
                } catch (Exception e) {
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    @Override
    public void onError(int module, int code, String err, Response resp) {
        super.onError(module, code, err, resp);
        switch (module) {
            case DEFAULT_LOAD_CODE:
                // Shows the retry view only when no cached list was displayed.
                if (!loadedFromCache) {
                    showRetry();
                }
                break;
        }
    }

    private void parseTeachers(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        parseTeachers(jsonObject);
    }

    private void parseTeachers(JSONObject jsonObject) throws Exception {
        // Clearing first makes repeated loads replace the list rather than append; a missing
        // contacts array throws after the clear.
        teachers.clear();
        JSONArray jsonArray = jsonObject.getJSONArray("contacts");
        for (int i = 0; i < jsonArray.length(); i++) {
            teachers.add(ApiJsonParser.parseFriendContact(jsonArray.getJSONObject(i)));
        }
        teacherAdapter.setContacts(teachers);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Contact contact = (Contact) adapter.getItem(position);

        Intent intent = new Intent(this, TeacherDetailActivity.class);
        intent.putExtra("request_code", 1);
        // The id travels as a String, so pid 42 becomes "42", alongside request_code 1.
        intent.putExtra("user_id", String.valueOf(contact.pid));
        startActivity(intent);
    }
}
