// Stand-in for the Umeng social SDK's platform handler (obfuscated com.umeng.socialize.sso.x):
// i adds it to the SDK, a(requestCode, resultCode, data) takes the platform app's activity result.
// The stand-in signs in and shares without platform apps, so neither has anything to do.
package com.umeng.socialize.sso;

import android.content.Intent;

public class x {

	public void i() {
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}
}
