package com.ixraren.jixue.activity;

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
 * A group manager writes a notice ("channel_id"): title and text go to xuetuanNoticeAddUrl; once
 * saved the screen closes with RESULT_OK, so the notice list reloads.
 */
public class PublishNoticeActivity extends SwipeBackActivity {
	private static final int REQUEST_PUBLISH = 0;

	private String channelId;
	private EditText titleEdit;
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_notice_publish);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_xuetuan_notice_publish);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		TextView publishButton = (TextView) findViewById(ResourceIds.Id2.name_right);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText(ResourceIds.StringIds.publish);
		publishButton.setOnClickListener(this);
		channelId = getIntent().getStringExtra("channel_id");
		titleEdit = (EditText) findViewById(ResourceIds.Id2.notice_title);
		contentEdit = (EditText) findViewById(ResourceIds.Id2.notice_content);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.name_right) {
			String title = titleEdit.getText().toString().trim();
			String text = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(title)) {
				ToastHelper.showToastText("请填写通知标题");
			} else if (TextUtils.isEmpty(text)) {
				ToastHelper.showToastText("请填写通知内容");
			} else {
				new RequestTask(REQUEST_PUBLISH, ApiEndpoints.xuetuanNoticeAddUrl, 2, this, 2).executeTask(
						"channel_id", channelId, "title", title, "text", text);
			}
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.module == REQUEST_PUBLISH) {
			if (response.result.resultCode == 0) {
				ToastHelper.showToast(ResourceIds.StringIds.toast_publish_xuetuan_notice_ok);
				setResult(RESULT_OK);
				closeActivity();
			} else if (!TextUtils.isEmpty(response.result.empty)) {
				ToastHelper.showToastText(response.result.empty);
			}
		}
	}
}
