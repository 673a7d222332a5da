// Stand-in for the QQ SDK's session (QQAuth). QQ sign-in goes through the Umeng social stand-in,
// so no QQ SDK session is ever open: isSessionValid is false and logout has nothing to end.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	public boolean isSessionValid() {
		return false;
	}

	public void logout(Context context) {
	}
}
