package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

/**
 * Writes a post in a tribe ("id" = tribe id): title and content go to buluoPostUrl; once saved,
 * "send_tiezi" is broadcast so the tribe pages reload, and the screen closes.
 */
public class PostTieziActivity extends SwipeBackActivity {
	private static final int REQUEST_POST = 0;

	private String tribeId;
	private EditText titleEdit;
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_tiezi);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.post_tiezi);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		tribeId = getIntent().getStringExtra("id");
		titleEdit = (EditText) findViewById(ResourceIds.Id2.tiezi_title);
		contentEdit = (EditText) findViewById(ResourceIds.Id2.tiezi_content);
		findViewById(ResourceIds.Id2.complete_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.complete_btn) {
			String title = titleEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(title)) {
				ToastHelper.showToastText("请填写标题");
			} else if (TextUtils.isEmpty(content)) {
				ToastHelper.showToastText("请填写内容");
			} else {
				new RequestTask(REQUEST_POST, ApiEndpoints.buluoPostUrl, 2, this, 2).executeTask(
						"tribe_id", tribeId, "title", title, "content", content);
			}
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.module == REQUEST_POST) {
			if (response.result.resultCode == 0) {
				MainApplication.helper.sendBroadcast(new Intent("send_tiezi"));
				closeActivity();
			} else if (!TextUtils.isEmpty(response.result.empty)) {
				ToastHelper.showToastText(response.result.empty);
			}
		}
	}
}
