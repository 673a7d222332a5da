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
 * First step of finding a forgotten password (from LoginActivity): an SMS code is sent to the
 * account's phone number (smsUrl); VerifySmsCodeActivity takes the code, with the number as
 * "mobile", and RenewPasswordActivity the new password.
 */
public class FindPasswordActivity extends SwipeBackActivity {
	private static final int REQUEST_SMS = 0;

	private EditText phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_find_password);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_find_password);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		phoneEdit = (EditText) findViewById(ResourceIds.Id2.input_phonenumber);
		findViewById(ResourceIds.Id2.send_sms_code).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.send_sms_code) {
			String phone = phoneEdit.getText().toString().trim();
			if (LoginActivity.checkPhone(phone)) {
				new RequestTask(REQUEST_SMS, ApiEndpoints.smsUrl, 2, this, 2).executeTask("mobile", phone);
			}
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.result.resultCode == 0) {
			Intent intent = new Intent(this, VerifySmsCodeActivity.class);
			intent.putExtra("mobile", phoneEdit.getText().toString().trim());
			startActivity(intent);
			finish();
		} else if (!TextUtils.isEmpty(response.result.empty)) {
			ToastHelper.showToastText(response.result.empty);
		}
	}
}
