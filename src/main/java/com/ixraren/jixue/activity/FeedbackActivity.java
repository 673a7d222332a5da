package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * 意见反馈: a text of at most MAX_LENGTH characters and an optional phone number, sent to
 * feedbackSendUrl ("text", "mobile"). The count of characters left shows under the text.
 */
public class FeedbackActivity extends SwipeBackActivity implements TextWatcher {
	private static final int MAX_LENGTH = 200;
	private static final int REQUEST_SEND = 0;

	private EditText feedbackEdit;
	private EditText phoneEdit;
	private TextView countText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_feedback);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_feedback);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		feedbackEdit = (EditText) findViewById(ResourceIds.Id2.feedback_edit);
		feedbackEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });
		feedbackEdit.addTextChangedListener(this);
		phoneEdit = (EditText) findViewById(ResourceIds.Id2.phonenumber);
		countText = (TextView) findViewById(ResourceIds.Id2.wordcount_limit);
		countText.setText(String.valueOf(MAX_LENGTH));
		findViewById(ResourceIds.Id2.feedback_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.feedback_submit) {
			String text = feedbackEdit.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				ToastHelper.showToastText("请填写反馈内容");
				return;
			}
			new RequestTask(REQUEST_SEND, ApiEndpoints.feedbackSendUrl, 2, this, 2).executeTask("text", text,
					"mobile", phoneEdit.getText().toString().trim());
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.module == REQUEST_SEND) {
			if (response.result.resultCode == 0) {
				ToastHelper.showToastText("感谢你的反馈");
				closeActivity();
			} else if (!TextUtils.isEmpty(response.result.empty)) {
				ToastHelper.showToastText(response.result.empty);
			}
		}
	}

	@Override
	public void onError(int module, int type, String error, Response response) {
		super.onError(module, type, error, response);
		ToastHelper.showToastText(TextUtils.isEmpty(error) ? "发送失败" : error);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		countText.setText(String.valueOf(MAX_LENGTH - s.length()));
	}
}
