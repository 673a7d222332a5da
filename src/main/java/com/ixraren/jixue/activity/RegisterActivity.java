package com.ixraren.jixue.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

/**
 * Sign-up by phone: the number is checked as free (checkUidUrl) before an SMS code is sent to it
 * (smsUrl); the code and a password then create the account (signupUrl), which signs the user in
 * as LoginActivity does, and the new user fills in the profile (CreateSelfInfoActivity). A first
 * QQ or WeChat sign-in creates an account too. "login" goes to the log-in page.
 */
public class RegisterActivity extends LoginActivity {
	private static final int REQUEST_CHECK = 1;
	private static final int REQUEST_SMS = 2;
	private static final int REQUEST_SIGNUP = 104;
	private static final long SMS_WAIT_MS = 60 * 1000;

	private TextView sendCodeButton;
	private CountDownTimer smsTimer;

	@Override
	protected int getLayoutId() {
		return ResourceIds.Layout.activity_register;
	}

	@Override
	protected int[] getClickIds() {
		return new int[] { ResourceIds.Id2.back, ResourceIds.Id2.bt_login_qq, ResourceIds.Id2.bt_login_wechat,
				ResourceIds.Id2.send_phone_code, ResourceIds.Id2.bt_done, ResourceIds.Id2.login };
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String phone = input(ResourceIds.Id2.input_phonenumber);
		if (id == ResourceIds.Id2.send_phone_code) {
			if (checkPhone(phone)) {
				new RequestTask(REQUEST_CHECK, ApiEndpoints.checkUidUrl, 2, this).executeTask("mobile", phone);
			}
		} else if (id == ResourceIds.Id2.bt_done) {
			String code = input(ResourceIds.Id2.edit_phone_code);
			String password = input(ResourceIds.Id2.edit_user_pwd);
			if (!checkPhone(phone)) {
				return;
			} else if (code.isEmpty()) {
				ToastHelper.showToast(ResourceIds.StringIds.toast_code_null);
			} else if (!code.matches("\\d{6}")) {
				ToastHelper.showToast(ResourceIds.StringIds.signup_sms_code_geshi_wrong);
			} else if (checkPassword(password)) {
				new RequestTask(REQUEST_SIGNUP, ApiEndpoints.signupUrl, 3, this).executeTask("mobile", phone, "smscode", code,
						"password", password, "utype", String.valueOf(MainApplication.userType));
			}
		} else if (id == ResourceIds.Id2.login) {
			switchTo(LoginActivity.class);
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.module == REQUEST_CHECK) {
			TextView phoneErrorTips = (TextView) findViewById(ResourceIds.Id2.phonenumber_error_tips);
			phoneErrorTips.setText(response.result.empty);
			phoneErrorTips.setVisibility(response.result.resultCode == 0 ? View.GONE : View.VISIBLE);
			if (response.result.resultCode == 0) {
				new RequestTask(REQUEST_SMS, ApiEndpoints.smsUrl, 2, this).executeTask("mobile",
						input(ResourceIds.Id2.input_phonenumber));
			}
		} else if (response.module == REQUEST_SMS) {
			if (response.result.resultCode == 0) {
				waitForSms();
			} else {
				ToastHelper.showToastText(response.result.empty);
			}
		}
	}

	/** The code is on its way: it may be asked for again once SMS_WAIT_MS have passed. */
	private void waitForSms() {
		sendCodeButton = (TextView) findViewById(ResourceIds.Id2.send_phone_code);
		sendCodeButton.setEnabled(false);
		smsTimer = new CountDownTimer(SMS_WAIT_MS, 1000) {
			@Override
			public void onTick(long left) {
				sendCodeButton.setText(getString(ResourceIds.StringIds.signup_get_sms_code_wait, left / 1000));
			}

			@Override
			public void onFinish() {
				sendCodeButton.setEnabled(true);
				sendCodeButton.setText(ResourceIds.StringIds.signup_get_sms_code);
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (smsTimer != null) {
			smsTimer.cancel();
		}
	}
}
