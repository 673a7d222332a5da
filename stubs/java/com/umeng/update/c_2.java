// Stand-in for the Umeng update agent (obfuscated com.umeng.update.c_2): c checks for a newer app
// version. There is no update service here, so the answer is always "no update": nothing is shown
// and nothing is downloaded.
package com.umeng.update;

import android.content.Context;

public class c_2 {

	public static void c(Context context) {
	}
}
