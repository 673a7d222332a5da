package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.SocialManager;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.MainActivity;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.base.BaseActivity;
import com.ixraren.xuetuan.j.EventTracker;

/**
 * Signs the user in with QQ or WeChat: the social SDK hands over the identity and SocialManager's
 * listeners post it to the server's sign-up, whose answer comes back here (modules 101 and 102).
 * Extras: "inside_login", opened from inside the app (back there afterwards, else home), and
 * "from", where the user came from.
 */
public class LoginActivity extends BaseActivity {
	private boolean insideLogin;
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, getLayoutId());
		insideLogin = getIntent().getBooleanExtra("inside_login", false);
		from = getIntent().getStringExtra("from");
		findViewById(ResourceIds.Id2.back).setOnClickListener(this);
		findViewById(ResourceIds.Id2.bt_login_qq).setOnClickListener(this);
		findViewById(ResourceIds.Id2.bt_login_wechat).setOnClickListener(this);
		SocialManager.init(this);
		EventTracker.trackGotoLogin(this, from);
	}

	protected int getLayoutId() {
		return ResourceIds.Layout.activity_login;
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
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.result.resultCode != 0) {
			ToastHelper.showToastText(response.result.empty);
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
