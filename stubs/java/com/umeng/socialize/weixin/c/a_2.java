// Stand-in for the Umeng social SDK's WeChat callback screen (obfuscated
// com.umeng.socialize.weixin.c.a_2), the screen WeChat returns to after a share or sign-in. There
// is no WeChat app here, so nothing returns to it: it closes at once.
package com.umeng.socialize.weixin.c;

import android.app.Activity;
import android.os.Bundle;

public class a_2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
