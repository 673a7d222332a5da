// Stand-in for the Umeng social SDK's service settings (what UMSocialService.c() gives): a adds a
// platform handler, p ends the setup, a(int) finds the handler an activity result belongs to. The
// stand-in handlers start no activities and need no setup, so no result belongs to any of them.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.x;

public class SocializeConfig {

	public void a(x handler) {
	}

	public void p() {
	}

	public x a(int requestCode) {
		return null;
	}
}
