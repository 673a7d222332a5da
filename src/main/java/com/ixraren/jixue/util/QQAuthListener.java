/*
 * Reacts to QQ authorization callbacks with toasts. On the Bundle callback, it takes the openid
 * and passes it in a QQUserInfoListener handed to SocialManager.socialService for QQ. It relies on
 * SocialManager.initSdk having already set SocialManager.context and socialService.
 */
package com.ixraren.jixue.util;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class QQAuthListener implements SocializeListeners.UMAuthListener {

	@Override
	public void a(com.umeng.socialize.bean.SHARE_MEDIA platform) {
		Toast.makeText(SocialManager.context, "QQ授权中，请稍候···", Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void a(Bundle bundle, com.umeng.socialize.bean.SHARE_MEDIA platform) {
		// QQUserInfoListener sends this value as qq_openid, since it does not read an id from the
		// profile map.
		final String uid = bundle.getString("openid");
		SocialManager.socialService.a(SocialManager.context, com.umeng.socialize.bean.SHARE_MEDIA.QQ, new QQUserInfoListener(this, uid));
	}

	@Override
	public void a(com.umeng.socialize.a.a_2 error, com.umeng.socialize.bean.SHARE_MEDIA platform) {
		Toast.makeText(SocialManager.context, "授权错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void b(com.umeng.socialize.bean.SHARE_MEDIA platform) {
		Toast.makeText(SocialManager.context, "授权取消", Toast.LENGTH_SHORT).show();
	}
}
