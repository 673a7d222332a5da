/*
 * Reacts to WeChat authorization callbacks with toasts. On the Bundle callback, it passes a
 * WeChatUserInfoListener to SocialManager.socialService for WeChat. Unlike the QQ flow, the bundle
 * is not read, and the openid comes later from the profile map.
 */
package com.ixraren.jixue.util;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class WeChatAuthListener implements SocializeListeners.UMAuthListener {

	@Override
	public void a(com.umeng.socialize.bean.SHARE_MEDIA platform) {
		// SocialManager.context must already be set by initSdk, as it must for every toast here.
		Toast.makeText(SocialManager.context, "微信授权中，请稍候···", Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void a(Bundle bundle, com.umeng.socialize.bean.SHARE_MEDIA platform) {
		SocialManager.socialService.a(SocialManager.context, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, new WeChatUserInfoListener(this));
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
