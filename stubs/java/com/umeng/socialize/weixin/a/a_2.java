// Stand-in for the Umeng social SDK's WeChat handler (obfuscated com.umeng.socialize.weixin.a.a_2),
// made with the WeChat app id and secret; d(true) makes it the WeChat Moments handler.
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.sso.x;

public class a_2 extends x {
	boolean moments;

	public a_2(Context context, String appId, String appSecret) {
	}

	public void d(boolean moments) {
		this.moments = moments;
	}
}
