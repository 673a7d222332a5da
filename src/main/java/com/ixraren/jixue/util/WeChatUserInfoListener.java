/*
 * Turns a WeChat profile map into a signup request. On status 200 with a non-null map, it shows
 * the loading state and stores the nickname in SocialManager.nickName. It then sends openid,
 * unionid, user type, nickname, sex, avatar URL and grade code to ApiEndpoints.wechatSignupUrl
 * with request code 102.
 */
package com.ixraren.jixue.util;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.Callback;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.xuetuan.base.BaseActivity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WeChatUserInfoListener implements SocializeListeners.UMDataListener {
	final WeChatAuthListener parent;

	WeChatUserInfoListener(WeChatAuthListener parent) {
		this.parent = parent;
	}

	@Override
	public void a() {

	}

	@SuppressWarnings("boxing")
	@Override
	public void a(int status, Map<String, Object> info) {
		if (status == 200 && info != null) {
			((BaseActivity) SocialManager.context).showLoading();
			String uid = (String) info.get("openid");
			// Stored for SocialManager.openProfileActivity, which passes it on as nick_name.
			SocialManager.nickName = (String) info.get("nickname");
			RequestTask task = new RequestTask(102, ApiEndpoints.wechatSignupUrl, 3, (Callback) SocialManager.context);
			String imgUrl = (String) info.get("headimgurl");
			// sex is read as an Integer, so a missing value is sent as the text "null".
			task.executeTask("openid", uid, "wechat_unionid", (String) info.get("unionid"), "utype", "" + MainApplication.userType, "nickname",
					(String) info.get("nickname"), "sex", "" + (Integer) info.get("sex"), "photo_url", imgUrl, "grade",
					String.valueOf(GradeConfig.getInstance().getGradeCode(SocialManager.grade)));

		}
	}

}
