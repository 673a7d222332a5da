/*
 * Shows a toast for a post result: status 200 reports success, and any other code appears in a
 * failure message. The no-argument callback does nothing.
 */
package com.ixraren.jixue.util;

import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {

	@Override
	public void a(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.ay entity) {
		if (stCode == 200) {
			ToastHelper.showToastText("分享成功");
		}
		else {
			ToastHelper.showToastText("分享失败 : error code : " + stCode);
		}
	}

	@Override
	public void a() {

	}

}
