// Stand-in for the Umeng social SDK's QQ handler (obfuscated com.umeng.socialize.sso.n), made with
// the QQ app id and key.
package com.umeng.socialize.sso;

import android.app.Activity;

public class n extends x {

	public n(Activity activity, String appId, String appKey) {
	}
}
