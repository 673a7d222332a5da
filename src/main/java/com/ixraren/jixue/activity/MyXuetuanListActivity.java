package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.TuanListAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.Channel;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The groups a student belongs to ("user_id"), from xuetuanByUserUrl (detail.xuetuans); a tap
 * opens the group's page.
 */
public class MyXuetuanListActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
	private static final int REQUEST_LIST = 0;

	private int userId;
	private final ArrayList<Channel> xuetuans = new ArrayList<Channel>();
	private TuanListAdapter adapter;
	private View emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_my_xuetuan_list);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_xuetuan_list);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		userId = getIntent().getIntExtra("user_id", 0);
		emptyLayout = findViewById(ResourceIds.Id2.empty_layout);
		ListView list = (ListView) findViewById(ResourceIds.Id2.xuetuan_list);
		adapter = new TuanListAdapter(xuetuans);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		requestList();
	}

	private void requestList() {
		new RequestTask(REQUEST_LIST, ApiEndpoints.xuetuanByUserUrl, 2, this, 2).executeTask("user_id",
				String.valueOf(userId));
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.module == REQUEST_LIST && response.result.resultCode == 0) {
			try {
				JSONArray array = new JSONObject(response.result.resultString).getJSONObject("detail")
						.optJSONArray("xuetuans");
				xuetuans.clear();
				for (int i = 0; array != null && i < array.length(); i++) {
					xuetuans.add(Channel.parse(array.getJSONObject(i)));
				}
				adapter.notifyDataSetChanged();
				needsRefresh = true;
				if (emptyLayout != null) {
					emptyLayout.setVisibility(xuetuans.isEmpty() ? View.VISIBLE : View.GONE);
				}
			} catch (Exception e) {
				if (MainApplication.debugMode) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onError(int module, int type, String error, Response response) {
		super.onError(module, type, error, response);
		if (!needsRefresh) {
			showRetry();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ChannelActivity2.class);
		intent.putExtra("channel_id", xuetuans.get(position).channelId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.retry) {
			requestList();
		}
	}
}
