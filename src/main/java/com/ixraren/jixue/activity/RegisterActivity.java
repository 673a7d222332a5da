package com.ixraren.jixue.activity;

import com.ixraren.xuetuan.ResourceIds;

/**
 * Sign-up: a first QQ or WeChat sign-in creates the account, so it runs LoginActivity's flow on
 * its own page; the new user then fills in the profile (CreateSelfInfoActivity).
 */
public class RegisterActivity extends LoginActivity {

	@Override
	protected int getLayoutId() {
		return ResourceIds.Layout.activity_register;
	}
}
