/*
 * Turns a QQ profile map into a signup request. On status 200 with a non-null map, it sends the
 * stored openid, user type, nickname, gender, small avatar URL and grade code to
 * ApiEndpoints.qqSignupUrl. Any other status does nothing.
 */
package com.ixraren.jixue.util;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.Callback;
import com.ixraren.jixue.download.RequestTask;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class QQUserInfoListener implements SocializeListeners.UMDataListener {
	private final String openId;
	final QQAuthListener parent;

	QQUserInfoListener(QQAuthListener parent, String openId) {
		this.parent = parent;
		this.openId = openId;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(int status, Map<String, Object> info) {
		if (status == 200 && info != null) {
			// SocialManager.context must implement Callback, otherwise this cast throws
			// ClassCastException.
			RequestTask task = new RequestTask(101, ApiEndpoints.qqSignupUrl, 3, (Callback) SocialManager.context);
			String imgUrl = (String) info.get("figureurl_qq_1");
			task.executeTask("qq_openid", openId, "utype", "" + MainApplication.userType, "nickname", (String) info.get("nickname"), "gender",
					(String) info.get("gender"), "photo_url", imgUrl, "grade",
					String.valueOf(GradeConfig.getInstance().getGradeCode(SocialManager.grade)));
		}
	}

}
