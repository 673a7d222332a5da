// Stand-in for the Umeng analytics agent's session calls (obfuscated com.umeng.a.g): b = a screen
// resumes, a = a screen pauses. An analytics stand-in records nothing.
package com.umeng.a;

import android.content.Context;

public class g {

	public static void b(Context context) {
	}

	public static void a(Context context) {
	}
}
