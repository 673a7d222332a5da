package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.SocialManager;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.MainActivity;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.base.BaseActivity;
import com.ixraren.xuetuan.j.EventTracker;

/**
 * Signs the user in with the phone number and password (loginUrl, module 103), or with QQ or
 * WeChat: the social SDK hands over the identity and SocialManager's listeners post it to the
 * server's sign-up, whose answer comes back here (modules 101 and 102). Links lead to sign-up and
 * to finding a forgotten password. Extras: "inside_login", opened from inside the app (back there
 * afterwards, else home), and "from", where the user came from.
 */
public class LoginActivity extends BaseActivity {
	static final int REQUEST_LOGIN = 103;
	static final int MIN_PASSWORD = 6;
	static final int MAX_PASSWORD = 16;

	boolean insideLogin;
	String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, getLayoutId());
		insideLogin = getIntent().getBooleanExtra("inside_login", false);
		from = getIntent().getStringExtra("from");
		for (int id : getClickIds()) {
			findViewById(id).setOnClickListener(this);
		}
		SocialManager.init(this);
		EventTracker.trackGotoLogin(this, from);
	}

	protected int getLayoutId() {
		return ResourceIds.Layout.activity_login;
	}

	protected int[] getClickIds() {
		return new int[] { ResourceIds.Id2.back, ResourceIds.Id2.bt_login_qq, ResourceIds.Id2.bt_login_wechat,
				ResourceIds.Id2.bt_login, ResourceIds.Id2.register, ResourceIds.Id2.forget_password };
	}

	/** The trimmed text of an input of this screen. */
	String input(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	/** An 11-digit mobile number starting with 1; otherwise a toast says what is wrong. */
	static boolean checkPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastHelper.showToast(ResourceIds.StringIds.toast_id_null);
		} else if (!phone.matches("1\\d{10}")) {
			ToastHelper.showToast(ResourceIds.StringIds.toast_id_illegal);
		} else {
			return true;
		}
		return false;
	}

	/** A password of MIN_PASSWORD to MAX_PASSWORD characters; otherwise a toast says what is wrong. */
	static boolean checkPassword(String password) {
		if (TextUtils.isEmpty(password)) {
			ToastHelper.showToast(ResourceIds.StringIds.toast_pwd_null);
		} else if (password.length() < MIN_PASSWORD || password.length() > MAX_PASSWORD) {
			ToastHelper.showToast(ResourceIds.StringIds.toast_pwd_len_wrong);
		} else {
			return true;
		}
		return false;
	}

	/** Opens another account screen with this one's extras, in its place. */
	void switchTo(Class<?> screen) {
		Intent intent = new Intent(this, screen);
		intent.putExtras(getIntent());
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.bt_login_qq) {
			MainApplication.loginType = 1;
			SocialManager.loginQQ();
		} else if (id == ResourceIds.Id2.bt_login_wechat) {
			MainApplication.loginType = 2;
			SocialManager.loginWeChat();
		} else if (id == ResourceIds.Id2.back) {
			closeActivity();
		} else if (id == ResourceIds.Id2.bt_login) {
			String phone = input(ResourceIds.Id2.edit_user_phone);
			String password = input(ResourceIds.Id2.edit_user_pwd);
			if (checkPhone(phone) && checkPassword(password)) {
				new RequestTask(REQUEST_LOGIN, ApiEndpoints.loginUrl, 3, this).executeTask("mobile", phone, "password", password,
						"utype", String.valueOf(MainApplication.userType));
			}
		} else if (id == ResourceIds.Id2.register) {
			switchTo(RegisterActivity.class);
		} else if (id == ResourceIds.Id2.forget_password) {
			startActivity(new Intent(this, FindPasswordActivity.class));
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		// sign-in answers are modules above 100; the others are a subclass's own
		if (response.module <= 100) {
			return;
		}
		if (response.result.resultCode != 0) {
			ToastHelper.showToastText(TextUtils.isEmpty(response.result.empty) ? getString(ResourceIds.StringIds.toast_login_fail)
					: response.result.empty);
			return;
		}
		EventTracker.trackGotoLoginAndOk(this, from);
		if (MainApplication.userInfo.isFirstSignup()) {
			SocialManager.openProfileActivity();
		} else if (!insideLogin) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	public void onError(int module, int type, String error, Response response) {
		super.onError(module, type, error, response);
		ToastHelper.showToastText(error);
	}

	@Override
	public void onNetworkChanged(boolean hasNet) {
	}

	@Override
	public void onLoginChanged() {
	}
}
