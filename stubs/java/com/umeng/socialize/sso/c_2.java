// Stand-in for the Umeng social SDK's QZone handler (obfuscated com.umeng.socialize.sso.c_2), made
// with the QQ app id and key.
package com.umeng.socialize.sso;

import android.app.Activity;

public class c_2 extends x {

	public c_2(Activity activity, String appId, String appKey) {
	}
}
