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
 * Last step of finding the password (after VerifySmsCodeActivity): the new password, typed twice,
 * 6 to 16 characters, sent to newPwdUrl with the extras "mobile" and "smscode". Once it is set,
 * the log-in page is shown again.
 */
public class RenewPasswordActivity extends SwipeBackActivity {
	private static final int REQUEST_RENEW = 0;

	private EditText passwordEdit;
	private EditText passwordAgainEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_renew_password);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_find_password);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		passwordEdit = (EditText) findViewById(ResourceIds.Id2.input_pwd);
		passwordAgainEdit = (EditText) findViewById(ResourceIds.Id2.input_pwd_again);
		findViewById(ResourceIds.Id2.bt_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.bt_commit) {
			String password = passwordEdit.getText().toString();
			if (!LoginActivity.checkPassword(password)) {
				return;
			} else if (!password.equals(passwordAgainEdit.getText().toString())) {
				ToastHelper.showToastText("两次输入的密码不一致");
			} else {
				new RequestTask(REQUEST_RENEW, ApiEndpoints.newPwdUrl, 2, this, 2).executeTask("mobile",
						getIntent().getStringExtra("mobile"), "smscode", getIntent().getStringExtra("smscode"), "password", password);
			}
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.module == REQUEST_RENEW) {
			if (response.result.resultCode == 0) {
				ToastHelper.showToast(ResourceIds.StringIds.toast_ok_newpwd);
				Intent login = new Intent(this, LoginActivity.class);
				login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(login);
				closeActivity();
			} else if (!TextUtils.isEmpty(response.result.empty)) {
				ToastHelper.showToastText(response.result.empty);
			}
		}
	}
}
