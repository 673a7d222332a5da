/*
 * Lists the courses for one subject. onCreate sets up the title bar and a CourseItemAdapter, reads
 * subject_id from the intent and requests page 1. parseResult turns the response's detail object
 * into a ChannelList, and onComplete hands it to the adapter. onSuccess forwards to onComplete,
 * and regaining a network connection requests page 1 again.
 */
package com.ixraren.course.activity;

import com.ixraren.xuetuan.ResourceIds;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.course.adapter.CourseItemAdapter;
import com.ixraren.course.bean.ChannelList;
import com.ixraren.course.constants.CourseUrls;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.swipeback.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class XuetuanListActivity extends SwipeBackActivity {
    /**
     * A final field with a constant initializer is a constant variable, so it can serve as both
     * the request module id and the case label in the switches below.
     */
    public final int requestType = 0;
    private CourseItemAdapter adapter;
    private String subjectId;
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateInto(this, ResourceIds.Layout.activity_xuetuan_list);
        TextView tvTitle = (TextView) findViewById(ResourceIds.Id2.home_left);
        tvTitle.setText(ResourceIds.StringIds.title_activity_xuetuanlist);
        View btLeft = findViewById(ResourceIds.Id2.home);
        btLeft.setOnClickListener(this);
        btLeft.setVisibility(View.VISIBLE);
        listView = (ListView) findViewById(ResourceIds.Id2.list);
        adapter = new CourseItemAdapter(this);
        listView.setAdapter(adapter);
        subjectId = getIntent().getStringExtra("subject_id");
        loadList(1, false);
    }

    /**
     * Sends subject_id and the app's grade for the given page; clearCache true makes the task skip
     * its cache.
     */
    private void loadList(int pager, boolean clearCache) {
        new RequestTask(requestType, CourseUrls.xuetuanUrl, 2, this, pager, true).setSkipCache(clearCache).executeTask(
                "subject_id", subjectId,
                "grade", TupoCourseApp.getGrade()
                );
    }

    @Override
    public void onSuccess(Response task) {
        super.onSuccess(task);
        // Calling onComplete here binds the list on success as well, in addition to any call the
        // request framework makes to onComplete itself.
        onComplete(task);
    }

    @Override
    public Object parseResult(Response task) {
        Object actionResult = null;
        switch (task.module) {
            case requestType:
                try {

                    // Only the detail object of the response is parsed; a JSON error is logged and
                    // null is returned.
                    actionResult = ChannelList.parseChannelList(new JSONObject(task.result.resultString).getJSONObject("detail"));
                    return actionResult;
                } catch (JSONException e) {
                    Log.e("xuetuanlistActivity", "onPreReceiveData error");
                    e.printStackTrace();
                }
                break;
        }
        return actionResult;
    }

    @Override
    public void onComplete(Response task) {
        super.onComplete(task);
        if (task.result.resultCode == 0) {
            switch (task.module) {
                case requestType:
                    // The instanceof check also skips a null payload, so a failed parse leaves the
                    // current list in place.
                    if (task.result.payload instanceof ChannelList) {
                        bindList((ChannelList) task.result.payload);
                    }

                    break;
            }
        }
    }

    private void bindList(ChannelList channel) {
        adapter.setCourseList(channel);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ResourceIds.Id2.home) {
            closeActivity();
        }
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        // Only regaining a connection reloads page 1, with the cache allowed; losing it does
        // nothing.
        if (isConnected) {
            loadList(1, false);
        }
    }
}
